/* Stand-in for a renamed UI-toolkit internal: the pieces a latest-only flow collector and an interaction collector work on. */
package unnamed

import java.io.Serializable
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

fun interface ValueCollector {
    fun emit(value: Any?, continuation: Continuation<Any?>): Any?
}

class ValueRef : Serializable {
    @JvmField var element: Any? = null
}

class CounterState : Serializable {
    @JvmField var count = 0
}

/** A node with three interaction flags; redraws counts the draw requests. */
class Holder {
    @JvmField var pressed = false
    @JvmField var hovered = false
    @JvmField var focused = false
    @JvmField var redraws = 0
}

class ScopeCancellation(message: String) : CancellationException(message)

class LatestTransformFlow(val transform: suspend ValueCollector.(Any?) -> Unit)

/** join with an explicit continuation: Unit, or COROUTINE_SUSPENDED. */
fun Job.join(continuation: Continuation<Any?>): Any? = suspend { join() }.startCoroutineUninterceptedOrReturn(continuation)

/** The frame of a suspended emit: resuming marks the label and emits again. */
class EmitContinuation(@JvmField var collector: ScopedFlowCollector, private val completion: Continuation<Any?>) : Continuation<Any?> {
    @JvmField var label = 0
    @JvmField var value: Any? = null
    override val context get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching {
            result.getOrThrow()
            label = label or Int.MIN_VALUE
            collector.emit(value, this)
        }
        if (outcome.getOrNull() !== CoroutineSingletons.COROUTINE_SUSPENDED) completion.resumeWith(outcome)
    }
}
