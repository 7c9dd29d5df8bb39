/*
 * Drives the app end to end under Robolectric against a local catalog server. At each step it
 * prints the screen texts and saves a PNG snapshot under target. The single test marks the app
 * debuggable, sets up the device's package state through the package manager shadow, and launches
 * MainActivity with the server's base URL. It then walks sign-in, install, launch, the update job,
 * the rights provider and sign-out in that order, each step waiting for the screen the previous
 * one produced. browse plays the browser for the login redirect, and readArchive turns an APK file
 * into the PackageInfo that the shadow is fed.
 */
package de.telvirio.plinth

import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Path
import java.util.jar.JarFile
import katalog.KatalogServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo
import unnamed.KeyStoreStandIn

/**
 * The start command: the catalog server stand-in, then MainActivity under Robolectric as a
 * debuggable build pointed at it. It plays the host's part: the browser, the device's archive
 * reader and installer, and the user's taps.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [HostSession::class])
class PlinthStart {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        KeyStoreStandIn.install()
        // Uses the katalog.port system property when it is set, else 0; the printed baseUrl shows
        // the address actually in use.
        val server = KatalogServer(Integer.getInteger("katalog.port", 0), Path.of("stubs/katalog/katalog.json")).start()
        println("Katalog-Server: ${server.baseUrl()}")
        // The flag is set before the activity is built, so anything the app reads from it at start
        // sees a debuggable build.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // The device: the app and the catalog's games share a signer; an older Wortkette is installed.
        val archive = readArchive(File("stubs/katalog/spiel.apk"))
        // The app's own package entry takes the signingInfo read from the catalog archive, so its
        // signers match those of the game later installed from that same file.
        val own = app.packageManager.getPackageInfo(app.packageName, 0).apply { signingInfo = archive.signingInfo }
        shadowOf(app.packageManager).installPackage(own)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "de.beispiel.wortkette"; longVersionCode = 2 })
        // A trailing slash is appended to the server's base URL before it goes into the katalog
        // extra.
        val intent = Intent(app, MainActivity::class.java).putExtra("katalog", server.baseUrl() + "/")
        val view = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().window.decorView
        // The first snapshot is taken only once the Aktualisieren label is on screen.
        Screen.waitFor { "Aktualisieren" in Screen.texts(view) }
        show("Katalog", view, "plinth-start.png")

        Screen.tap(view, "Anmelden")
        // Tapping Anmelden starts an activity whose data is the login URL; waitForValue idles the
        // looper until that intent shows up.
        val login = Screen.waitForValue { shadowOf(app).nextStartedActivity }
        browse(login.dataString!!)
        // Any text starting with Kieselstein marks the signed-in screen; the name comes from the
        // server's account data.
        Screen.waitFor { Screen.texts(view).any { it.startsWith("Kieselstein") } }
        show("Angemeldet", view, "plinth-angemeldet.png")

        // The device reads the archive that the download leaves in the app's cache.
        val downloaded = File(app.cacheDir, "de.beispiel.sternfahrt.apk")
        // The archive info is registered for the cache path before Installieren is tapped, so the
        // app's read of the downloaded file finds the catalog archive's package and signers.
        shadowOf(app.packageManager).setPackageArchiveInfo(downloaded.path, archive)
        // tapAfter returns false while the button is disabled, so waitFor keeps retrying until the
        // button is enabled and tapped.
        Screen.waitFor { Screen.tapAfter(view, "Sternfahrt", "Installieren") }
        // The installer asks the user first, through the app's status receiver.
        val status = Screen.waitForValue { HostSession.receiver }
        // Acts as the installer by sending a pending-user-action status carrying a confirm-install
        // intent through the captured receiver; the next step waits for a Bestätigen button under
        // Sternfahrt.
        status.sendIntent(app, 0, Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
            .putExtra(Intent.EXTRA_INTENT, Intent("android.content.pm.action.CONFIRM_INSTALL")), null, null)
        Screen.waitFor { Screen.tapAfter(view, "Sternfahrt", "Bestätigen") }
        println("Bestätigung: ${shadowOf(app).nextStartedActivity.action}")
        // The downloaded file is installed together with a launcher activity, so after success the
        // app can resolve a start intent for the game.
        val game = readArchive(downloaded)
        val start = ComponentName(game.packageName, "de.beispiel.sternfahrt.Start")
        shadowOf(app.packageManager).installPackage(game)
        shadowOf(app.packageManager).addActivityIfNotPresent(start)
        shadowOf(app.packageManager).addIntentFilterForActivity(start,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        status.sendIntent(app, 0, Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS), null, null)
        Screen.waitFor { "Öffnen" in Screen.texts(view) }
        show("Installiert", view, "plinth-installiert.png")
        Screen.tapAfter(view, "Sternfahrt", "Öffnen")
        println("Gestartet: ${shadowOf(app).nextStartedActivity?.component}")

        // single() throws unless exactly one job is pending, so by this point the app must have
        // scheduled exactly one.
        val job = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.single()
        println("Geplant: ${job.service.className} (Job ${job.id})")
        // Calls onStartJob directly with a bare JobParameters instance from the shadow API instead
        // of waiting for the scheduler.
        Robolectric.setupService(UpdateWaechter::class.java).onStartJob(Shadow.newInstanceOf(JobParameters::class.java))
        val notes = shadowOf(app.getSystemService(NotificationManager::class.java))
        Screen.waitFor { notes.size() > 0 }
        // android.text is the extras key that holds a notification's text.
        println("Benachrichtigung: " + notes.allNotifications.map { it.extras.getString("android.text") })
        // The provider is created under this authority so the content resolver query below is
        // routed to it.
        Robolectric.buildContentProvider(RechteAuskunft::class.java).create("de.telvirio.plinth.rechte")
        app.contentResolver.query(Uri.parse("content://de.telvirio.plinth.rechte"), null, null, null, null)!!.use {
            // Collects column 0 of every row until moveToNext returns false.
            val rows = generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
            println("Rechte-Auskunft: $rows")
        }

        Screen.tap(view, "Abmelden")
        Screen.waitFor { "Anmelden" in Screen.texts(view) && "Aktualisieren" in Screen.texts(view) }
        show("Abgemeldet", view, "plinth-abgemeldet.png")
        // Reached only when every step succeeded; a timed-out wait throws before this line.
        server.stop()
    }

    /**
     * Prints the semantics texts, then draws the decor view into an ARGB_8888 bitmap of its
     * current size and writes it as PNG to target/file; the target directory has to exist.
     */
    private fun show(step: String, view: View, file: String) {
        println("== $step: " + Screen.texts(view).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target", file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The browser: opens the login page and follows its redirect to the app's loopback address. */
fun browse(url: String) {
    val page = URL(url).openConnection() as HttpURLConnection
    // Redirects are off so the login page's Location header can be read and followed by hand; the
    // second connection goes to the app's loopback address.
    page.instanceFollowRedirects = false
    val back = URL(page.getHeaderField("Location")).openConnection() as HttpURLConnection
    println("Browser: ${page.responseCode} -> ${back.responseCode}")
}

/** The device's archive reader: package and version from the manifest, signers from the jar. */
fun readArchive(apk: File): PackageInfo {
    // PackageParser is a hidden platform class reached by reflection; parseApkLite with flags 0
    // yields an object with public packageName and versionCode fields.
    val lite = Class.forName("android.content.pm.PackageParser")
        .getMethod("parseApkLite", File::class.java, Int::class.javaPrimitiveType).invoke(null, apk, 0)
    val certificates = JarFile(apk).use { jar ->
        val entry = jar.getJarEntry("AndroidManifest.xml")
        // The manifest entry is read to its end first, because a JarEntry only reports its
        // certificates after its data has been fully read.
        jar.getInputStream(entry).use { it.readAllBytes() }
        entry.certificates.map { Signature(it.encoded) }
    }
    return PackageInfo().apply {
        packageName = lite.javaClass.getField("packageName").get(lite) as String
        longVersionCode = (lite.javaClass.getField("versionCode").get(lite) as Int).toLong()
        signingInfo = SigningInfo()
        // SigningInfo offers no public way to set signatures, so they are set through its
        // Robolectric shadow.
        Shadow.extract<ShadowSigningInfo>(signingInfo).setSignatures(certificates.toTypedArray())
    }
}
