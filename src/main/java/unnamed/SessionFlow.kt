package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

typealias LifecycleHost = LifecycleOwner
typealias LifecycleStage = Lifecycle.State

/** A screen value as Compose state. */
typealias StateHolder = MutableState<Any?>

/** The screen's catalog address and its loading flag. */
class UiController(@JvmField val catalogUrl: String, @JvmField val loading: StateHolder)

object SessionFlow {
    /** Loads the catalog into games (with the access token when signed in); a failure goes to failure. */
    @JvmStatic
    fun restart(scope: CoroutineScope, games: StateHolder, loading: StateHolder, client: OAuthClient, catalogUrl: String, failure: StateHolder): Job =
        scope.launch {
            loading.value = true
            try {
                games.value = withContext(Dispatchers.IO) { GameListFetcher.fetchGames(catalogUrl, client.loadToken()) }
                failure.value = null
            } catch (e: FetchException) {
                failure.value = e
            } catch (e: AuthException) {
                failure.value = e
            } finally {
                loading.value = false
            }
        }
}

/** The screen's session-bound work: reloads the catalog at each start and each refreshCount bump. */
class LifecycleTask(
    val context: Context,
    val client: OAuthClient,
    val games: StateHolder,
    val controller: UiController,
    val failure: StateHolder,
    continuation: Continuation<Any?>?,
) {
    suspend fun run(scope: CoroutineScope) = snapshotFlow { AppState.refreshCount.intValue }.collect {
        SessionFlow.restart(scope, games, controller.loading, client, controller.catalogUrl, failure).join()
    }
}

/** Runs the task while the lifecycle is at least STARTED, again at each start. */
class LifecycleScopedBlock(val lifecycle: Lifecycle, val task: LifecycleTask, continuation: Continuation<Any?>?) : SuspendFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { task.run(this) } }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
