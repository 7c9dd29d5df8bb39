/*
 * Performs token work for an OAuthClient under its access lock. Mode 0 signs out; any other mode
 * returns a usable access token, refreshing it when needed. Both paths take the lock once, store
 * it in mutex and set started before the possible suspension, then continue after the resume and
 * release the lock in a finally block. create maps mode 0 to 0 and every other value to 1, and
 * stores the scope argument.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SessionTokenCoroutine(
    val authClient: OAuthClient,
    continuation: Continuation<Any?>?,
    mode: Byte
) : SuspendLambda(2, continuation), SuspendFunction {
    lateinit var client: OAuthClient

    lateinit var mutex: AccessLock

    var started: Boolean = false

    var scope: Any? = null

    /**
     * Zero selects sign-out; any other value selects the token lookup.
     */
    val caseIndex: Byte = mode

    override fun invokeSuspend(result: Any?): Any? {
        if (caseIndex.toInt() == 0) {
            if (!started) {
                val lock = authClient.accessLock
                mutex = lock
                client = authClient
                started = true
                if (lock.lock(this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            val activeMutex = mutex
            try {
                // A token read under "zugang" is sent with the sign-out request. Without one no
                // request is made, and the tokens are cleared either way.
                val mail = authClient.readToken("zugang")
                if (mail != null) {
                    // Fehler beim Abmelden am Server werden verworfen
                    runCatching {
                        OAuthClient.sendRequest("POST", authClient.apiBaseUrl + "/app/abmelden", mail, "")
                    }
                }
                authClient.clearTokens()
                return Unit
            } finally {
                activeMutex.unlock(null)
            }
        }

        if (!started) {
            val lock = authClient.accessLock
            mutex = lock
            client = authClient
            started = true
            if (lock.lock(this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
        }
        val activeMutex = mutex
        try {
            // Without a stored "erneuern" entry the result is null, meaning there is no session.
            return if (!authClient.prefs.contains("erneuern")) {
                null
            } else {
                // "bis" is compared with currentTimeMillis as epoch milliseconds. When it is
                // missing it reads as 0, so any stored token counts as expired.
                val until = authClient.prefs.getLong("bis", 0L)
                var mail: String? = authClient.readToken("zugang")
                if (mail != null) {
                    // Eine Minute vor Ablauf gilt der Zugang schon als verbraucht
                    if (System.currentTimeMillis() >= until - 60000L) {
                        // With bis at 1000000 the token is dropped from time 940000 on, which
                        // leads to a refresh.
                        mail = null
                    }
                    if (mail != null) {
                        return mail
                    }
                }
                // If no refresh token can be read, all tokens are cleared and null is returned,
                // while the finally block still releases the lock.
                val refreshToken = authClient.readToken("erneuern") ?: run {
                    authClient.clearTokens()
                    return null
                }
                try {
                    authClient.storeTokens(
                        authClient.fetchTokens(
                            mapOf(
                                "grant_type" to "refresh_token",
                                "refresh_token" to refreshToken,
                                "client_id" to authClient.clientId
                            )
                        )
                    )
                    // As the last expression of the try, the freshly stored access token becomes
                    // the return value.
                    authClient.readToken("zugang")
                } catch (oo: AuthException) {
                    // Only an ABGELAUFEN reason clears the stored tokens; other failures keep
                    // them. The exception is rethrown in both cases.
                    if (oo.type == AuthErrorType.ABGELAUFEN) {
                        authClient.clearTokens()
                    }
                    throw oo
                }
            }
        } finally {
            activeMutex.unlock(null)
        }
    }

    override fun create(continuation: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val coroutine = SessionTokenCoroutine(
            authClient,
            continuation,
            (if (caseIndex.toInt() == 0) 0 else 1).toByte()
        )
        // scope is stored here but not read by invokeSuspend.
        coroutine.scope = value
        return coroutine
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(continuation as Continuation<Any?>, scope as CoroutineScope) as SessionTokenCoroutine).invokeSuspend(Unit)
    }
}

/** The access token (SessionTokenCoroutine mode 1): the stored one, or refreshed; null when signed out. */
suspend fun OAuthClient.loadToken(): String? =
    suspendCoroutineUninterceptedOrReturn<Any?> { SessionTokenCoroutine(this, it, 1).invokeSuspend(Unit) } as String?
