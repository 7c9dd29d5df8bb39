/*
 * Packs two float coordinates into one Long and passes it, with the owner's controller, to
 * OffsetDispatch.dispatch, suspending if that call suspends. create copies owner, x and y into a
 * new instance for each continuation, and started makes a resumed instance return Unit at once.
 */
package unnamed

class OffsetDispatchCoroutine(
    val owner: RawHolder,
    val x: Float,
    val y: Float,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), SuspendFunction {
    var started: Boolean = false

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            return Unit
        }
        // x und y als Float-Bits in einem Long zusammengefasst
        val encoded = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        started = true
        if (OffsetDispatch.dispatch(owner.controller, encoded, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
        return Unit
    }

    override fun create(continuation: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return OffsetDispatchCoroutine(owner, x, y, continuation)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(continuation as Continuation<Any?>, scope as CoroutineScope) as OffsetDispatchCoroutine).invokeSuspend(Unit)
    }
}
