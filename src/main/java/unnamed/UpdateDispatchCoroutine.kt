/*
 * Runs one of four calls on the owner's controller with a packed Long, chosen by caseIndex. Mode 0
 * dispatches an offset, mode 1 runs an OffsetScrollBlock with UserInput priority, and modes 2 and
 * 3 call settle with true or false. create rebuilds the same mode for each continuation: mode 0
 * takes its value from the PackedOffset given as scope, while the others copy rawValue. started
 * marks that the single suspending call has been made.
 */
package unnamed

class UpdateDispatchCoroutine : SuspendLambda, SuspendFunction {
    /**
     * In mode 0 this is filled by create from the PackedOffset; otherwise it comes from the
     * four-argument constructor.
     */
    var rawValue: Long = 0L

    var started: Boolean = false

    val caseIndex: Byte

    val owner: RawHolder

    constructor(owner: RawHolder, continuation: Continuation<Any?>?) : super(2, continuation) {
        caseIndex = 0
        this.owner = owner
    }

    constructor(owner: RawHolder, rawValue: Long, continuation: Continuation<Any?>?, mode: Byte) : super(2, continuation) {
        caseIndex = mode
        this.owner = owner
        this.rawValue = rawValue
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex.toInt()) {
            0 -> {
                if (started) {
                    // After a resume, mode 0 passes the delivered result through rather than
                    // returning Unit.
                    return result
                }
                started = true
                // Unlike the other modes, the dispatch result is returned directly, including the
                // suspension marker.
                return OffsetDispatch.dispatch(owner.controller, rawValue, this)
            }

            1 -> {
                if (!started) {
                    started = true
                    val result = owner.controller.runWithPriority(
                        UserInputSource.UserInput,
                        OffsetScrollBlock(rawValue, null),
                        this
                    )
                    if (result === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                return Unit
            }

            2 -> {
                if (!started) {
                    started = true
                    if (owner.controller.settle(rawValue, true, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            else -> {
                if (!started) {
                    started = true
                    if (owner.controller.settle(rawValue, false, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }

    override fun create(continuation: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return when (caseIndex.toInt()) {
            0 -> {
                val coroutine = UpdateDispatchCoroutine(owner, continuation)
                // The scope argument of invoke arrives here as value and supplies the offset.
                coroutine.rawValue = (value as PackedOffset).packed
                coroutine
            }

            1 -> {
                UpdateDispatchCoroutine(owner, rawValue, continuation, 1)
            }

            2 -> {
                UpdateDispatchCoroutine(owner, rawValue, continuation, 2)
            }

            else -> {
                UpdateDispatchCoroutine(owner, rawValue, continuation, 3)
            }
        }
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return when (caseIndex.toInt()) {
            // Only mode 0 expects a PackedOffset as its first argument; the other modes expect a
            // CoroutineScope, and a mismatched type fails the cast.
            0 -> (create(continuation as Continuation<Any?>, scope as PackedOffset) as UpdateDispatchCoroutine).invokeSuspend(Unit)
            else -> (create(continuation as Continuation<Any?>, scope as CoroutineScope) as UpdateDispatchCoroutine).invokeSuspend(Unit)
        }
    }
}
