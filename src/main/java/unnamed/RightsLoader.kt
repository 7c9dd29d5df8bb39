/*
 * Drives a browser-based sign-in. It starts the client's login flow, opens its URL in an external
 * activity, waits for completion, then loads the user's rights and publishes them to AppState.
 * loadRights reads the stored token, calls the app/ich endpoint and turns a 200 body into
 * UserRights, caching the rights set in shared preferences. Failures become AuthException types,
 * which startLogin maps to message resources in tokenFlow, and the signing-in flag is reset
 * however the call ends.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject

class RightsLoader(
    private val client: OAuthClient,
    private val context: Context
) : SuspendFunction {
    /**
     * The continuation argument is ignored; only client and context are kept.
     */
    constructor(client: OAuthClient, context: Context, continuation: Continuation<Any?>?) : this(client, context)

    /** Runs startLogin as a coroutine body (the sign-in tap launches it). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { startLogin() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    suspend fun startLogin() {
        try {
            val request = client.startLoginFlow()
            val uri = Uri.parse(request.url)
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            request.awaitCompletion()

            // A null result, meaning no stored token, is still written to userRights.
            val rights = withContext(Dispatchers.IO) { loadRights() }
            AppState.userRights.value = rights
            // The counter goes up after every completed sign-in, including one with null rights.
            AppState.refreshCount.intValue++
        } catch (exception: AuthException) {
            // Message resource chosen by the failure type's ordinal
            val message = when (exception.type.ordinal) {
                0 -> 2131361817
                1 -> 2131361833
                // Ordinal 2 and any ordinal above 3 fall through to the last resource id, the same
                // one used for unexpected exceptions.
                3 -> 2131361824
                else -> 2131361837
            }
            AppState.tokenFlow.value = message
        } catch (exception: CancellationException) {
            // A cancelled caller gets its cancellation back, with no message shown.
            throw exception
        } catch (exception: Exception) {
            AppState.tokenFlow.value = 2131361837
        } finally {
            // Runs on success, on handled failure and on cancellation, so the flag is cleared on
            // every path.
            AppState.setSigningIn(false)
        }
    }

    private suspend fun loadRights(): UserRights? {
        val token = withContext(Dispatchers.IO) { client.loadToken() } ?: return null
        // This request is sent from the IO context that startLogin already switched to.
        val (statusCode, body) = OAuthClient.sendRequest("GET", "${client.apiBaseUrl}/app/ich", token, null)

        return when (statusCode) {
            200 -> {
                val json = try {
                    JSONObject(body)
                } catch (error: Exception) {
                    // A body that is not valid JSON is reported as an ANTWORT failure, like an
                    // unexpected status.
                    throw AuthException("", AuthErrorType.ANTWORT)
                }

                val rightsArray = json.optJSONArray("rechte")
                val nickname = json.optString("name")
                val level = json.optString("stufe_name")
                val isAdmin = json.optBoolean("admin")

                // The set drops duplicates, so ["a","a","b"] becomes {a, b}. A missing array gives
                // an empty set.
                val serverRights = buildSet {
                    val rightsCount = rightsArray?.length() ?: 0
                    for (index in 0 until rightsCount) {
                        add(rightsArray!!.optString(index))
                    }
                }

                val state = UserRights(
                    nickname,
                    level,
                    isAdmin,
                    serverRights
                )

                // apply writes asynchronously, so the rights and their timestamp are saved without
                // blocking the return.
                client.context
                    .getSharedPreferences("rechte", Context.MODE_PRIVATE)
                    .edit()
                    .putStringSet("rechte", serverRights)
                    .putLong("stand", System.currentTimeMillis())
                    .apply()
                state
            }

            401 -> {
                // Tokens are cleared while holding the client's accessLock, so the reset cannot
                // interleave with other holders of that lock.
                client.accessLock.withLock {
                    client.clearTokens()
                }
                throw AuthException("", AuthErrorType.ABGELAUFEN)
            }

            429 -> throw AuthException("", AuthErrorType.ZU_VIELE)
            else -> throw AuthException("Status $statusCode", AuthErrorType.ANTWORT)
        }
    }
}
