package unnamed

/**
 * A coroutine body written out as a state machine: create binds a fresh copy to a completion,
 * invokeSuspend runs one step, and resumeWith runs the next step and hands its outcome, value or
 * failure, to the completion unless the step suspended again.
 */
abstract class SuspendLambda(
    @JvmField val arity: Int,
    @JvmField val completion: Continuation<Any?>?
) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun create(continuation: Continuation<Any?>, value: Any?): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result.getOrThrow()) }
        if (outcome.getOrNull() === CoroutineSingletons.COROUTINE_SUSPENDED) return
        completion!!.resumeWith(outcome)
    }
}
