package unnamed

import java.net.ServerSocket
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** One browser sign-in: the loopback socket, the PKCE verifier, the state and the login URL. */
class LinkResolver {
    lateinit var client: OAuthClient
    lateinit var socket: ServerSocket
    lateinit var codeVerifier: String
    lateinit var status: String
    lateinit var redirectUri: String
    lateinit var url: String

    /** Waits for the browser's return and stores the tokens (OAuthLoginWorker mode 0). */
    suspend fun awaitCompletion() {
        suspendCoroutineUninterceptedOrReturn<Any?> { OAuthLoginWorker(this, client, it).invokeSuspend(Unit) }
    }
}
