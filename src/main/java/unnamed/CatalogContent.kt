/*
 * Shows the game catalog as activity content. CatalogContent holds the catalog address and client
 * id and, when invoked, renders CatalogScreen inside MaterialTheme and Surface. CatalogScreen
 * remembers one OAuthClient built from those fields and keeps the games, the loading flag and the
 * failure as Compose state. For each lifecycle owner it launches an OAuthLoginWorker with that
 * state and schedules UpdateWaechter's periodic job. GameRow takes its status text and button from
 * the package's InstallReporter result and installed version code, runs InstallJob on the I/O
 * dispatcher, and sends failures to InstallReporter or to the shared failure.
 */
package unnamed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import de.telvirio.plinth.R
import de.telvirio.plinth.UpdateWaechter
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/** The catalog screen as the activity's composable content (a composable lambda's block). */
class CatalogContent(val kind: Byte) : (Composer, Int) -> Unit {
    /**
     * The remembered client copies this only at first composition, so it must be set before
     * composing; GameRow reads it again on every recomposition.
     */
    @JvmField
    var catalogUrl: String = ""

    @JvmField
    var clientId: String = ""

    private val screen: @Composable () -> Unit = { MaterialTheme { Surface { CatalogScreen(this) } } }

    /**
     * Casts the composable lambda to a plain two-argument function and forwards the composer and
     * change flags unchanged.
     */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun invoke(composer: Composer, changed: Int) =
        (screen as (Composer, Int) -> Unit)(composer, changed)
}

/** The message for a failed catalog load or sign-in. */
fun messageFor(failure: Any?): Int? = when (failure) {
    is FetchException -> when (failure.failure) {
        // A null failure field falls to else, like ANTWORT, and shows meldung_antwort.
        FetchFailure.KEIN_NETZ -> R.string.meldung_kein_netz
        FetchFailure.ZU_VIELE -> R.string.meldung_zu_viele
        FetchFailure.ANMELDUNG -> R.string.meldung_anmeldung
        else -> R.string.meldung_antwort
    }
    is AuthException -> when (failure.type) {
        // ABGELAUFEN, ABGELEHNT and a null type all show meldung_anmeldung; any other value, null
        // included, yields no message.
        AuthErrorType.KEIN_NETZ -> R.string.meldung_kein_netz
        AuthErrorType.ZU_VIELE -> R.string.meldung_zu_viele
        AuthErrorType.ANTWORT -> R.string.meldung_antwort
        else -> R.string.meldung_anmeldung
    }
    else -> null
}

@Composable
fun CatalogScreen(content: CatalogContent) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Built once per composition; it keeps the application context rather than the activity, and a
    // private preferences file.
    val client = remember {
        OAuthClient().apply {
            this.context = context.applicationContext
            apiBaseUrl = content.catalogUrl
            webBaseUrl = content.catalogUrl
            clientId = content.clientId
            prefs = context.getSharedPreferences("konto", Context.MODE_PRIVATE)
        }
    }
    // Shared with the worker and GameRow: games holds a List<AppInfo> or null, loading a Boolean,
    // and failure an exception for messageFor.
    val games: StateHolder = remember { mutableStateOf(null) }
    val loading: StateHolder = remember { mutableStateOf(false) }
    val failure: StateHolder = remember { mutableStateOf(null) }
    // A new lifecycle owner cancels the running worker and starts another, and the job is
    // scheduled again.
    LaunchedEffect(owner) {
        CoroutineBuilders.launch(this, null,
            OAuthLoginWorker(owner, context, client, games, UiController(content.catalogUrl, loading), failure, null), 2)
        // Scheduling under the same jobId replaces an earlier job, so repeated effects leave one
        // 12-hour periodic job.
        context.getSystemService(JobScheduler::class.java)!!.schedule(
            JobInfo.Builder(UpdateWaechter.jobId, ComponentName(context, UpdateWaechter::class.java))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPeriodic(TimeUnit.HOURS.toMillis(12)).build())
    }
    Column(Modifier.fillMaxSize().safeDrawingPadding().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Reading userRights here and tokenFlow below subscribes this scope, so a sign-in or
        // sign-out redraws it; a tokenFlow message takes precedence over the catalog failure's.
        val rights = AppState.userRights.value
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Disabled while signingIn is true, so a second tap cannot start another sign-in.
            if (rights == null) {
                Button(onClick = {
                    SwitchedLambda(11.toByte()).apply { first = client; second = context }.invoke()
                }, enabled = !AppState.signingIn.value) { Text("Anmelden") }
            } else {
                Text("${rights.nickname} · ${rights.level}")
                Button(onClick = {
                    CoroutineBuilders.launch(scope, null,
                        OAuthLoginWorker(null, scope, client, games, loading, failure, content.catalogUrl), 2)
                }) { Text("Abmelden") }
            }
        }
        (AppState.tokenFlow.value ?: messageFor(failure.value))?.let { Text(stringResource(it)) }
        // Only an exact true shows the bar; false or null hides it.
        if (loading.value == true) LinearProgressIndicator(Modifier.fillMaxWidth())
        @Suppress("UNCHECKED_CAST")
        LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items((games.value as List<AppInfo>?).orEmpty()) { app -> GameRow(app, client, content.catalogUrl, failure) }
        }
    }
}

@Composable
fun GameRow(app: AppInfo, client: OAuthClient, catalogUrl: String, failure: StateHolder) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val release = app.info
    // Reading the SnapshotStateMap entry recomposes this row whenever its package's result
    // changes.
    val result = InstallReporter.results[release.packageName]
    val installed: StateHolder = remember(release.packageName) { mutableStateOf(null) }
    LaunchedEffect(app, result) { StateUpdater(result is InstallSuccess, app, context).update(installed) }
    Column {
        Text(app.name, style = MaterialTheme.typography.titleMedium)
        // The elvis binds inside the else branch: other locales show purposeEn, or purpose when
        // purposeEn is null.
        Text(if (Locale.getDefault().language == "de") app.purpose else app.purposeEn ?: app.purpose)
        Text("Version ${release.versionName}")
        // Progress is truncated: 0.457 shows as Lädt 45 %.
        when (result) {
            is ProgressState -> Text("Lädt ${(result.progress * 100).toInt()} %")
            is VerifiedState -> Text("Geprüft")
            is InstallingState -> Text("Wird installiert")
            is ErrorInfo -> Text("Fehler: ${result.reason} ${result.detail}")
            else -> {}
        }
        val code = installed.value as Long?
        when {
            // Order matters: a pending confirmation comes first, then Öffnen once the installed
            // code reaches the catalog's, for example 12 against 12. An installed 11 against 12
            // falls through to Aktualisieren. While a download runs and the installed code is
            // older, no button shows.
            result is ConfirmationRequest -> Button(onClick = {
                SwitchedLambda(13.toByte()).apply { first = context; second = result }.invoke()
            }) { Text("Bestätigen") }
            code != null && code >= release.versionCode -> Button(onClick = {
                SwitchedLambda(12.toByte()).apply { first = context; second = app }.invoke()
            }) { Text("Öffnen") }
            result == null || result is ErrorInfo -> Button(onClick = {
                scope.launch(Dispatch.background) {
                    val file = File(context.cacheDir, release.packageName + ".apk")
                    try {
                        // The token is loaded on the I/O thread, so an AuthException from it
                        // reaches the same catch as one from the job.
                        InstallJob(catalogUrl, app, release, client.loadToken(), file, release.packageName, context, null)
                            .invoke(this, null)
                    } catch (e: InstallException) {
                        InstallReporter.report(release.packageName, ErrorInfo(e.reason, e.message ?: ""))
                    } catch (e: AuthException) {
                        // Goes to the screen's shared failure and is shown through messageFor, not
                        // on this row.
                        failure.value = e
                    } catch (e: Exception) {
                        InstallReporter.report(release.packageName, ErrorInfo(FailureReason.ANDROID, e.message ?: ""))
                    }
                }
            }, enabled = release.mayDownload) { Text(if (code == null) "Installieren" else "Aktualisieren") }
        }
    }
}
