/*
 * Runs one of three suspendable login steps, chosen by mode and fixed by the constructor that
 * built the instance. Mode 0 answers one-line HTTP requests on the session's server socket until
 * the browser returns with a matching state, then exchanges the code for tokens under the client's
 * access lock. Mode 1 starts a LifecycleTask tied to the host's lifecycle, and mode 2 signs out on
 * a background dispatcher, clears the current session and restarts the flow. invoke always goes
 * through create, which copies the constructor fields into a fresh instance for the given
 * continuation before invokeSuspend runs. The shared fields hold different types per mode, so
 * every cast must match what that mode's constructor stored.
 */
package unnamed

import android.content.Context
import android.os.Build
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.net.URLDecoder

// Drei Abläufe in einer Klasse, gewählt über mode:
// 0 wartet am lokalen Port auf den Rückweg aus dem Browser und tauscht den Code gegen Tokens,
// 1 bindet die Anmeldeaufgabe an den Lebenszyklus,
// 2 meldet ab und startet die Anmeldung neu.
class OAuthLoginWorker : SuspendLambda, SuspendFunction {
    /**
     * Set just before the one suspending call of each mode, so when invokeSuspend runs again after
     * a resume the work before that call is skipped.
     */
    var started: Boolean = false
    /**
     * Fixed by the constructor; create reads it to rebuild an instance with the same constructor,
     * and invokeSuspend branches on it.
     */
    val mode: Byte
    val resultState: Any?
    val firstState: Any?
    lateinit var client: OAuthClient
    /**
     * Holds a Context in mode 1 and a CoroutineScope in mode 2. In mode 0 it is overwritten with
     * the AccessLock taken before the token exchange.
     */
    var contextSlot: Any? = null
    /**
     * Holds a UiController in mode 1 and a StateHolder in mode 2. In mode 0 it receives the
     * LinkResolver once the code has arrived.
     */
    var secondState: Any? = null
    /**
     * Holds the LifecycleHost in mode 1 and a String passed on to SessionFlow.restart in mode 2.
     * In mode 0 it keeps the received authorization code across the lock suspension.
     */
    var tag: Any? = null

    /**
     * Builds the mode 1 worker, storing the owner in tag and the controller in secondState so that
     * create can rebuild it with the same arguments.
     */
    constructor(
        owner: LifecycleHost,
        context: Context,
        client: OAuthClient,
        firstState: StateHolder,
        controller: UiController,
        resultState: StateHolder,
        continuation: Continuation<Any?>?,
    ) : super(2, continuation) {
        mode = 1
        tag = owner
        contextSlot = context
        this.client = client
        this.firstState = firstState
        secondState = controller
        this.resultState = resultState
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // The scope is handed to create but not kept in any mode; the new instance starts with
        // started false and receives Unit as its result.
        return (create(continuation as Continuation<Any?>, scope as CoroutineScope) as OAuthLoginWorker).invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return when (mode.toInt()) {
            // Mode 0 reads the session and client back from resultState and firstState, the slots
            // its constructor filled.
            0 -> OAuthLoginWorker(resultState as LinkResolver, firstState as OAuthClient, continuation)
            1 -> OAuthLoginWorker(
                tag as LifecycleHost,
                contextSlot as Context,
                client,
                firstState as StateHolder,
                secondState as UiController,
                resultState as StateHolder,
                continuation,
            )
            else -> OAuthLoginWorker(
                continuation,
                contextSlot as CoroutineScope,
                client,
                firstState as StateHolder,
                secondState as StateHolder,
                resultState as StateHolder,
                tag as String,
            )
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (mode.toInt()) {
            0 -> {
                if (!started) {
                    val session = resultState as LinkResolver
                    val server = session.socket as ServerSocket
                    var code: String? = null
                    // Nimmt Anfragen an, bis der Rückweg mit passendem state einen Code liefert
                    server.use {
                        // 300000 ms gives the browser five minutes. An accept that times out or
                        // fails lands in the catch below and becomes an AuthException with reason
                        // ABGELEHNT.
                        server.soTimeout = 300000
                        // Requests for other paths or with a different state get a 404 and leave
                        // code null, so the server keeps accepting.
                        while (code == null) {
                            val socket = try {
                                server.accept()
                            } catch (e: Exception) {
                                val error = AuthException("keine Antwort")
                                error.type = AuthErrorType.ABGELEHNT
                                throw error
                            }
                            socket.use {
                                // Each connection gets five seconds to send its request line, so
                                // one silent client cannot hold the loop.
                                socket.soTimeout = 5000
                                // Only the request line is read; headers and body are ignored.
                                // A client silent for five seconds counts as an empty line.
                                val line = BufferedReader(
                                    InputStreamReader(socket.getInputStream(), TextEncodings.requestEncoding),
                                    8192,
                                ).let { try { it.readLine() } catch (e: SocketTimeoutException) { null } } ?: ""
                                // For "GET /rueckweg?state=s1&code=c9 HTTP/1.1" the second token
                                // is "/rueckweg?state=s1&code=c9", which gives the query
                                // "state=s1&code=c9". An empty or one-word line yields an empty
                                // path and no match.
                                val path = line.split(" ").getOrNull(1) ?: ""
                                val queryStart = path.indexOf('?')
                                val query = if (queryStart == -1) "" else path.substring(queryStart + 1)
                                // Pieces without '=' are dropped and values are URL-decoded as
                                // UTF-8. For a repeated key the later pair wins, because associate
                                // keeps the last entry.
                                val params = query.split("&")
                                    .filter { it.contains("=") }
                                    .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                                // The state comparison ties the reply to this session, so a
                                // callback carrying another state is answered like an unknown
                                // path.
                                val matches = path.startsWith("/rueckweg") && params["state"] == (session.status as String)
                                val body = "<!doctype html><meta charset=utf-8><meta name=viewport content='width=device-width'><body style='font:18px sans-serif;background:#0d1118;color:#e8e3d8;padding:2em'>" +
                                    (
                                        if (matches) {
                                            // With a matching state but no code, the page reports
                                            // a cancellation, and the exception thrown below
                                            // carries the error parameter.
                                            if (params["code"] != null) {
                                                "Fertig. Du kannst zur\u00fcck zu Plinth."
                                            } else {
                                                "Abgebrochen. Du kannst zur\u00fcck zu Plinth."
                                            }
                                        } else {
                                            ""
                                        }
                                        )
                                val output = socket.getOutputStream()
                                val status = if (matches) "200 OK" else "404 Not Found"
                                val bytes = body.toByteArray(TextEncodings.responseEncoding)
                                // Content-Length is the byte length of the body encoded with
                                // responseEncoding. It can exceed the character count when the
                                // text holds non-ASCII characters such as the escaped umlaut.
                                output.write(
                                    (
                                        "HTTP/1.1 " + status +
                                            "\r\nContent-Type: text/html; charset=utf-8\r\nConnection: close\r\nContent-Length: " +
                                            bytes.size + "\r\n\r\n" + body
                                        ).toByteArray(TextEncodings.responseEncoding),
                                )
                                // The reply is written before any exception is thrown, so the
                                // browser gets a page even when the login is refused.
                                if (matches) {
                                    code = params["code"]
                                    if (code == null) {
                                        val error = AuthException(params["error"] ?: "")
                                        error.type = AuthErrorType.ABGELEHNT
                                        throw error
                                    }
                                }
                            }
                        }
                    }
                    // Everything the exchange needs after resuming is saved in fields before
                    // locking, because locals do not survive the suspension.
                    val client = firstState as OAuthClient
                    val lock = client.accessLock
                    tag = code
                    contextSlot = lock
                    this.client = client
                    secondState = session
                    started = true
                    // Suspends until the client's access lock is free, so this exchange never
                    // overlaps the refresh or sign-out in SessionTokenCoroutine, which take the
                    // same lock.
                    if (lock.lock(this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                val session = secondState as LinkResolver
                val lock = contextSlot as AccessLock
                try {
                    // Sends the code from the browser together with the session's verifier and
                    // redirect URI. The device model, cut to at most 80 characters, goes as an
                    // extra field.
                    client.storeTokens(
                        client.fetchTokens(
                            mapOf(
                                "grant_type" to "authorization_code",
                                "code" to (tag as String),
                                "code_verifier" to (session.codeVerifier as String),
                                "redirect_uri" to (session.redirectUri as String),
                                "client_id" to client.clientId,
                                "geraet" to Build.MODEL.take(80),
                            ),
                        ),
                    )
                } finally {
                    // The lock is released whether storing succeeds or throws.
                    lock.unlock(null)
                }
                return Unit
            }

            1 -> {
                if (!started) {
                    // If the lifecycle is already DESTROYED, the task is not run and the step
                    // finishes at once with Unit.
                    val lifecycle = (tag as LifecycleHost).lifecycle
                    val task = LifecycleTask(
                        contextSlot as Context,
                        client,
                        firstState as StateHolder,
                        secondState as UiController,
                        resultState as StateHolder,
                        null,
                    )
                    started = true
                    val outcome = if (lifecycle.currentState == LifecycleStage.DESTROYED) {
                        Unit
                    } else {
                        // Runs the LifecycleScopedBlock with this as continuation; if it suspends,
                        // the later resume takes the started branch and returns Unit.
                        SharedOps.runInScope(LifecycleScopedBlock(lifecycle, task, null), this)
                    }
                    if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            else -> {
                if (!started) {
                    started = true
                    // Runs SessionTokenCoroutine in mode 0 on Dispatch.background, which tries the
                    // server sign-out and clears the stored tokens under the access lock.
                    val outcome = CoroutineBuilders.withContext(Dispatch.background, SessionTokenCoroutine(client, null, 0), this)
                    if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                // Only after the tokens are cleared is the current session set to null and the
                // flow restarted with the scope and holders from the mode 2 constructor.
                AppState.userRights.value = null
                SessionFlow.restart(
                    contextSlot as CoroutineScope,
                    firstState as StateHolder,
                    secondState as StateHolder,
                    client,
                    tag as String,
                    resultState as StateHolder,
                )
                return Unit
            }
        }
    }

    /**
     * Builds the mode 0 worker. Only resultState and firstState are set here; the other fields
     * stay unset until the code arrives.
     */
    constructor(session: LinkResolver, client: OAuthClient, continuation: Continuation<Any?>?) : super(2, continuation) {
        mode = 0
        resultState = session
        firstState = client
    }

    /**
     * Builds the mode 2 worker, keeping the scope in contextSlot and the string in tag for the restart
     * call.
     */
    constructor(
        continuation: Continuation<Any?>?,
        scope: CoroutineScope,
        client: OAuthClient,
        firstState: StateHolder,
        secondState: StateHolder,
        resultState: StateHolder,
        tag: String,
    ) : super(2, continuation) {
        mode = 2
        this.client = client
        contextSlot = scope
        this.firstState = firstState
        this.secondState = secondState
        this.tag = tag
        this.resultState = resultState
    }
}
