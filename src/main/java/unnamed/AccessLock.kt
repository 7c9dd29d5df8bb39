package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

/** The client's one token lock: a Mutex that the state machines also take with their own continuation. */
class AccessLock : Mutex by Mutex() {
    /** Takes the lock for the continuation: Unit, or COROUTINE_SUSPENDED until it is taken. */
    fun lock(continuation: Continuation<Any?>): Any? = suspend { lock(null) }.startCoroutineUninterceptedOrReturn(continuation)
}
