/* Stand-in for a renamed UI-toolkit internal: the drag controller behind the offset coroutines; each call hands its value to one rendezvous channel. */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class PackedOffset(@JvmField val packed: Long)

class RawHolder(val controller: OffsetController)

class OffsetController {
    val calls = Channel<Any>()

    fun runWithPriority(priority: UserInputSource, block: SuspendFunction, continuation: Continuation<Any?>): Any? =
        suspend {
            calls.send(priority)
            suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) }
        }.startCoroutineUninterceptedOrReturn(continuation)

    fun settle(value: Long, flag: Boolean, continuation: Continuation<Any?>): Any? =
        suspend { calls.send(value to flag) }.startCoroutineUninterceptedOrReturn(continuation)
}

object OffsetDispatch {
    @JvmStatic
    fun dispatch(controller: OffsetController, offset: Long, continuation: Continuation<Any?>): Any? =
        suspend { controller.calls.send(offset) }.startCoroutineUninterceptedOrReturn(continuation)
}
