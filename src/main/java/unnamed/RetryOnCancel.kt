/*
 * Runs a pointer-input block over and over while the given context stays active, waiting after
 * each run for all pointers to lift on the final pass.
 */
package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext

class RetryOnCancel(
    private val context: CoroutineContext,
    private val block: suspend AwaitPointerEventScope.() -> Unit
) {
    suspend fun AwaitPointerEventScope.invoke() {
        while (context.isActive) {
            try {
                block()
                awaitAllPointersUp(PointerEventPass.Final)
            } catch (error: CancellationException) {
                // Only cancellation of the outer context ends the loop. A block cancelled on its
                // own waits for the gesture to end, then retries.
                if (!context.isActive) {
                    throw error
                }

                awaitAllPointersUp(PointerEventPass.Final)
            }
        }
    }
}
