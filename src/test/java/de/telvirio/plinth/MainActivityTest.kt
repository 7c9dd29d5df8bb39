/*
 * Drives MainActivity under Robolectric against a local KatalogServer or a closed port, and reads
 * the screen's texts through Screen helpers. start sets or clears the debuggable flag, adds string
 * extras, and either shows the activity fully or only creates it. HostSession, registered as a
 * shadow, holds the installer's status receiver so that a test can answer a commit. The tests
 * cover the offline message, debug-only preference overrides, listing and installing a game, and
 * failures during an install tap.
 */
package de.telvirio.plinth

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInstaller
import android.graphics.Color
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import katalog.KatalogServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.KeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostSession::class])
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the preferences afresh.
     */
    private val prefs get() = app.getSharedPreferences("plinth", Context.MODE_PRIVATE)

    /** Starts MainActivity; with shown false only onCreate runs, so the screen loads nothing. */
    private fun start(debuggable: Boolean, vararg extras: Pair<String, String>, shown: Boolean = true): MainActivity {
        // Infix operators apply left to right: the flag is cleared first, then set again only for
        // a debuggable start.
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv() or
            if (debuggable) ApplicationInfo.FLAG_DEBUGGABLE else 0
        val intent = Intent(app, MainActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        Screen.resumeDispatch()
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        // setup runs the activity through resume, so the screen composes and loads; create stops
        // after onCreate.
        return (if (shown) controller.setup() else controller.create()).get()
    }

    @Test
    fun startsEdgeToEdgeAndShowsWhenTheCatalogCannotBeReached() {
        // Binding port 0 yields a free port, which is closed again at once, so connecting to it is
        // refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val window = start(true, "katalog" to "http://127.0.0.1:$closedPort").window
        val view = window.decorView
        assertEquals(Color.TRANSPARENT, window.statusBarColor)
        Screen.waitFor { "Keine Verbindung zum Katalog" in Screen.texts(view) }
    }

    @Test
    fun debugOverridesAreStoredOnlyInDebuggableBuilds() {
        // On a debuggable start the address loses its trailing slashes, and the comma list becomes
        // the set {a, b}.
        start(true, "katalog" to "http://127.0.0.1:1/v1//", "kennung" to "probe", "probe_rechte" to "a,b", shown = false)
        assertEquals("http://127.0.0.1:1/v1", prefs.getString("katalog", null))
        assertEquals("probe", prefs.getString("kennung", null))
        assertEquals(setOf("a", "b"), app.getSharedPreferences("rechte", 0).getStringSet("rechte", null))
        // A lone dash removes the stored rights.
        start(true, "probe_rechte" to "-", shown = false)
        assertFalse(app.getSharedPreferences("rechte", 0).contains("rechte"))
        // A non-debuggable start drops the stored address and rights but keeps the earlier id.
        start(false, "katalog" to "http://127.0.0.1:2", "kennung" to "anders", "probe_rechte" to "c", shown = false)
        assertNull(prefs.getString("katalog", null))
        assertEquals("probe", prefs.getString("kennung", null))
        assertFalse(app.getSharedPreferences("rechte", 0).contains("rechte"))
    }

    @Test
    fun listsTheServersGamesAndInstallsOne() {
        val dir = Files.createTempDirectory("katalog")
        val apk = File("stubs/katalog/spiel.apk")
        apk.copyTo(dir.resolve("spiel.apk").toFile())
        // One Android game and one Windows-only game; only the first is expected in the list.
        Files.writeString(dir.resolve("k.json"), """{"client_id": "plinth-android", "nutzer": {}, "spiele": [
            {"id": "frei", "name": "Frei", "wofuer": "Frei zum Laden", "versionen": [{"vid": "f1", "plattform": "android",
             "kanal": "final", "quelle": "dmk", "paket": "de.beispiel.sternfahrt", "versionscode": 12, "version": "1.2", "zugang": 0,
             "datei": "spiel.apk"}]},
            {"id": "nur-pc", "name": "Nur PC", "versionen": [{"vid": "p1", "plattform": "windows", "kanal": "final"}]}]}""")
        val server = KatalogServer(0, dir.resolve("k.json")).start()
        try {
            val game = readArchive(apk)
            // The app's own package is installed again, carrying the game's signers.
            val own = app.packageManager.getPackageInfo(app.packageName, 0).apply { signingInfo = game.signingInfo }
            shadowOf(app.packageManager).installPackage(own)
            // Registered at the path GameRow downloads to: the cache directory plus the package
            // name and .apk.
            shadowOf(app.packageManager).setPackageArchiveInfo(File(app.cacheDir, "de.beispiel.sternfahrt.apk").path, game)
            // Cleared so that the wait below sees only this run's commit.
            HostSession.receiver = null
            val view = start(true, "katalog" to server.baseUrl()).window.decorView
            Screen.waitFor { "Frei" in Screen.texts(view) }
            assertFalse("Nur PC" in Screen.texts(view))
            assertTrue(Screen.tapAfter(view, "Frei", "Installieren"))
            Screen.waitFor { "Wird installiert" in Screen.texts(view) }
            // Installed as version 12 before success is reported, so the row's 12 ≥ 12 check shows
            // Öffnen.
            shadowOf(app.packageManager).installPackage(game)
            // Answers the held commit with STATUS_SUCCESS.
            Screen.waitForValue { HostSession.receiver }.sendIntent(app, 0,
                Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS), null, null)
            Screen.waitFor { "Öffnen" in Screen.texts(view) }
        } finally {
            server.stop()
        }
    }

    @Test
    fun installTapShowsAFailedTokenRefresh() {
        KeyStoreStandIn.install()
        val server = KatalogServer(0, File("stubs/katalog/katalog.json").toPath()).start()
        server.ttlSeconds = 60
        val view = start(true, "katalog" to server.baseUrl()).window.decorView
        Screen.tap(view, "Anmelden")
        // Completes the browser sign-in through the URL of the activity the app started.
        browse(Screen.waitForValue { shadowOf(app).nextStartedActivity }.dataString!!)
        // Each use refreshes the token: Sternfahrt opens after the reload's.
        Screen.waitFor { "Sternfahrt" in Screen.texts(view) && Screen.tapAfter(view, "Sternfahrt", "Installieren") { server.force["/app/token"] = 500 } }
        Screen.waitFor { "Unerwartete Antwort des Katalogs" in Screen.texts(view) }
        server.force.clear()
        Screen.waitFor { Screen.tapAfter(view, "Wortkette", "Installieren") }
        // GameRow prints the reason, then the detail: here KEIN_NETZ and Status 404.
        Screen.waitFor { "Fehler: KEIN_NETZ Status 404" in Screen.texts(view) }
        server.stop()
    }
}
