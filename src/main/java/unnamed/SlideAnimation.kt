/*
 * Animates a float from 0 to the track distance for the given position, passing each frame to a
 * Dispatcher wired to the listener, track and holder.
 */
package unnamed

import androidx.compose.animation.core.animate

class SlideAnimation(
    private val track: Track,
    private val position: Long,
    private val listener: Listener
) {
    suspend operator fun invoke(holder: Holder) {
        val height = track.toDistance(position)
        val move = Dispatcher(1).apply {
            this.mode = listener
            this.host = track
            this.target = holder
        }

        animate(
            initialValue = 0f,
            targetValue = height,
            block = move
        )
    }
}
