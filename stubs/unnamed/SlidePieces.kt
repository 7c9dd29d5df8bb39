/* Stand-in for a renamed UI-toolkit internal: the track, listener and frame dispatcher of a slide animation. */
package unnamed

fun interface Track {
    fun toDistance(position: Long): Float
}

fun interface Listener {
    fun onFrame(value: Float)
}

/** Hands each animation frame's value to its listener. */
class Dispatcher(val kind: Int) : (Float, Float) -> Unit {
    var mode: Listener? = null
    var host: Track? = null
    var target: Holder? = null

    override fun invoke(value: Float, velocity: Float) {
        mode?.onFrame(value)
    }
}
