/*
 * Tests OAuthClient and the sign-in flow against a local KatalogServer that is started per test
 * instance and stopped after each test. setUp wires the client to a plain activity and resets
 * AppState's sign-in flag, message and rights, so every test starts from the same state. The
 * tokenFlow value 7 is one the tests check stays unchanged. signIn plays the browser: it takes the
 * login URL the tap started, expects a 302, and calls the loopback Location first with a wrong
 * state, then with the real one. The remaining tests drive the token endpoint through TinyServer
 * to check error mapping, refresh timing and sign-out.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import java.nio.file.Path
import katalog.KatalogServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthTest {
    /**
     * JUnit creates one instance per test method, so each test gets a fresh server; tearDown stops
     * it.
     */
    private val server = KatalogServer(0, Path.of("stubs/katalog/katalog.json")).start()
    private lateinit var activity: Activity
    private val client = OAuthClient()
    /**
     * A getter, so it reads the rechte preferences of the activity set in setUp.
     */
    private val rights get() = activity.getSharedPreferences("rechte", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        KeyStoreStandIn.install()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        client.context = activity
        client.apiBaseUrl = server.baseUrl()
        client.webBaseUrl = server.baseUrl()
        client.clientId = "plinth-android"
        client.prefs = activity.getSharedPreferences("konto", Context.MODE_PRIVATE)
        AppState.setSigningIn(false)
        AppState.tokenFlow.value = 7
        AppState.userRights.value = null
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Runs the sign-in tap through a SwitchedLambda holding the client and the activity.
     */
    private fun tap() = SwitchedLambda(11).apply { first = client; second = activity }.invoke()

    /**
     * With redirects off, the status and Location header of the first response are returned as a
     * pair.
     */
    private fun get(url: String) = (URL(url).openConnection() as HttpURLConnection).run {
        instanceFollowRedirects = false
        responseCode to getHeaderField("Location")
    }

    /**
     * Polls up to 500 times at 20 ms, about ten seconds, and returns the first non-null value.
     */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(500) { probe()?.let { return it }; Thread.sleep(20) }
        throw AssertionError("timeout")
    }

    /** Taps sign-in and plays the browser: the login page redirects to the app's loopback address. */
    private fun signIn(idleFirst: Boolean = false) {
        tap()
        // The started activity's data is the login page URL; the page must answer with a 302 to
        // the loopback address.
        val (status, back) = get(waitFor { shadowOf(activity).nextStartedActivity }.dataString!!)
        assertEquals(302, status)
        // a preconnection that sends nothing is dropped after five seconds; the login goes on
        val idle = if (idleFirst) Socket("127.0.0.1", URL(back).port) else null
        // another state: 404, and the loopback keeps waiting
        assertEquals(404, get(back!!.replace(Regex("state=[^&]*"), "state=x")).first)
        assertEquals(200, get(back).first)
        // takeIf turns the finished state into a non-null value so waitFor can stop.
        waitFor { true.takeIf { !AppState.signingIn.value } }
        // The idle socket is closed only after the login finished, so the finished login shows the
        // loopback was not held up by it.
        idle?.close()
    }

    @Test
    fun signInEndsWithRightsInAppStateAndCache() {
        // Recorded before sign-in so the test can require exactly one refresh.
        val count = AppState.refreshCount.intValue
        signIn(idleFirst = true)
        assertEquals(UserRights("Kieselstein", "Plus", false, setOf("plus", "forum")), AppState.userRights.value)
        // A successful sign-in leaves no message.
        assertNull(AppState.tokenFlow.value)
        assertEquals(count + 1, AppState.refreshCount.intValue)
        assertEquals(setOf("plus", "forum"), rights.getStringSet("rechte", null))
        val token = client.readToken("zugang")!!
        // The stored preference value differs from the token readToken returns, so the token is
        // not kept there as is.
        assertNotEquals(token, client.prefs.getString("zugang", null))
        assertEquals(token, runBlocking { client.loadToken() })
    }

    @Test
    fun secondTapWhileSigningInStartsNothing() {
        // With the flag already set, the tap must start no activity and leave the message
        // untouched.
        AppState.setSigningIn(true)
        tap()
        // Gives any launched work time to act before asserting that nothing happened.
        Thread.sleep(200)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(7, AppState.tokenFlow.value)
    }

    @Test
    fun failuresBecomeTheirMessages() {
        server.loginError = "access_denied"
        signIn()
        assertEquals(2131361837, AppState.tokenFlow.value) // ABGELEHNT
        server.loginError = null
        // force makes the server answer that path with the given status.
        server.force["/app/ich"] = 429
        signIn()
        assertEquals(2131361824, AppState.tokenFlow.value)
        server.force["/app/ich"] = 401
        signIn()
        assertEquals(2131361837, AppState.tokenFlow.value) // ABGELAUFEN, signed out
        // A 401 on the profile call also removes the refresh token and the rights.
        assertFalse(client.prefs.contains("erneuern"))
        assertNull(AppState.userRights.value)
    }

    @Test
    fun cancelledSignInShowsNoMessage() {
        // Started outside signIn so it can be cancelled while the loopback is still waiting.
        val job = GlobalScope.launch { RightsLoader(client, activity).startLogin() }
        val back = get(waitFor { shadowOf(activity).nextStartedActivity }.dataString!!).second!!
        job.cancel()
        // The redirect still gets 200 after cancellation, and no message is set.
        assertEquals(200, get(back).first)
        runBlocking { job.join() }
        assertEquals(7, AppState.tokenFlow.value)
    }

    @Test
    fun tokenErrorsGiveTheirType() {
        TinyServer().use { tiny ->
            client.apiBaseUrl = tiny.url()
            // Each status maps to one type; a 200 whose body is an empty JSON object also counts
            // as a bad answer.
            for ((status, type) in listOf(400 to AuthErrorType.ABGELAUFEN, 401 to AuthErrorType.ABGELAUFEN,
                    429 to AuthErrorType.ZU_VIELE, 500 to AuthErrorType.ANTWORT, 200 to AuthErrorType.ANTWORT)) {
                tiny.status = status
                tiny.body = "{}".toByteArray()
                val e = assertThrows(AuthException::class.java) { client.fetchTokens(mapOf("grant_type" to "x")) }
                assertEquals("$status", type, e.type)
            }
        }
        // Once use has closed the server, the call cannot connect, which gives KEIN_NETZ.
        val e = assertThrows(AuthException::class.java) { client.fetchTokens(mapOf("grant_type" to "x")) }
        assertEquals(AuthErrorType.KEIN_NETZ, e.type)
    }

    /**
     * Stores a token response with the given access token, an r-prefixed refresh token and a
     * lifetime in seconds.
     */
    private fun store(access: String, seconds: Int) =
        client.storeTokens(JSONObject("{access_token:$access,refresh_token:r$access,expires_in:$seconds}"))

    @Test
    fun tokenIsRefreshedFromOneMinuteBeforeExpiry() = TinyServer().use { tiny ->
        client.apiBaseUrl = tiny.url()
        // A 90 s lifetime is still more than a minute ahead, so the first load returns a without
        // refreshing.
        store("a", 90)
        tiny.body = "{\"access_token\":\"b\",\"refresh_token\":\"rb\",\"expires_in\":3600}".toByteArray()
        assertEquals("a", runBlocking { client.loadToken() })
        // An expiry 59 s ahead is inside the last minute, so loadToken refreshes, returns b and
        // stores rb.
        client.prefs.edit().putLong("bis", System.currentTimeMillis() + 59000).commit()
        assertEquals("b", runBlocking { client.loadToken() })
        assertEquals("rb", client.readToken("erneuern"))
        // An expiry of 0 forces a refresh. A 429 throws but keeps the refresh token, a 401 throws
        // ABGELAUFEN and drops it, and afterwards loadToken returns null.
        client.prefs.edit().putLong("bis", 0).commit()
        tiny.status = 429
        assertThrows(AuthException::class.java) { runBlocking { client.loadToken() } }
        assertTrue(client.prefs.contains("erneuern"))
        tiny.status = 401
        val e = assertThrows(AuthException::class.java) { runBlocking { client.loadToken() } }
        assertEquals(AuthErrorType.ABGELAUFEN, e.type)
        assertFalse(client.prefs.contains("erneuern"))
        assertNull(runBlocking { client.loadToken() })
    }

    @Test
    fun signOutClearsTokensAndRightsEvenWhenTheServerFails() = TinyServer().use { tiny ->
        client.apiBaseUrl = tiny.url()
        // Every call to this server fails with 500.
        tiny.status = 500
        store("a", 3600)
        rights.edit().putStringSet("rechte", setOf("plus")).commit()
        AppState.userRights.value = UserRights("n", "l", false, setOf("plus"))
        val games = mutableStateOf<Any?>(null)
        val loading = mutableStateOf<Any?>(null)
        val failure = mutableStateOf<Any?>(null)
        runBlocking {
            // The worker is launched in the blocking scope and joined, so all its effects are in
            // place before the checks.
            CoroutineBuilders.launch(this, null, OAuthLoginWorker(null, this, client, games, loading, failure, tiny.url()), 2).join()
        }
        // Tokens and rights are cleared despite the 500.
        assertTrue(client.prefs.all.isEmpty())
        assertTrue(rights.all.isEmpty())
        assertNull(AppState.userRights.value)
        // the flow restarted: the list is fetched again, without a token
        assertEquals("/app/spiele?plattform=android", tiny.path)
        assertNull(tiny.auth)
        // The refetched list fails on the 500, which leaves a FetchException and loading set to
        // false.
        assertTrue(failure.value is FetchException)
        assertEquals(false, loading.value)
    }

    @Test
    fun listReloadsWhileStartedAndAtEachRefresh() = TinyServer().use { tiny ->
        val host = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val loading = mutableStateOf<Any?>(null)
        val failure = mutableStateOf<Any?>(null)
        val job = CoroutineBuilders.launch(GlobalScope, Dispatchers.Main, OAuthLoginWorker(host.get(), activity, client,
            mutableStateOf(null), UiController(tiny.url(), loading), failure, null), 2)
        // Idles the main looper up to 100 times until loading becomes false; a false result means
        // no load finished within about two seconds.
        fun settle(): Boolean {
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (loading.value == false) return true; Thread.sleep(20) }
            return false
        }
        // While the host is only created, nothing loads; start then triggers the first load.
        assertFalse(settle()) // created only: no load
        host.start()
        assertTrue(settle())
        assertEquals("/app/spiele?plattform=android", tiny.path)
        assertTrue(failure.value is FetchException)
        loading.value = null
        // Bumping refreshCount and sending snapshot notifications reloads the list while the host
        // is started.
        AppState.refreshCount.intValue++
        Snapshot.sendApplyNotifications()
        assertTrue(settle())
        host.stop()
        loading.value = null
        AppState.refreshCount.intValue++
        Snapshot.sendApplyNotifications()
        // After stop, the same bump causes no load.
        assertFalse(settle())
        host.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Destroying the host ends the worker's job.
        assertTrue(job.isCompleted)
    }
}
