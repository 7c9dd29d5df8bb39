/*
 * Runs loadState with the reset flag, store and context on the IO dispatcher, then stores the
 * result in the given MutableState.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StateUpdater(
    private val reset: Boolean,
    private val store: AppInfo,
    private val context: Context
) {
    suspend fun update(state: MutableState<Any?>) {
        val loadedValue = withContext(Dispatchers.IO) { loadState(reset, store, context) }
        state.value = loadedValue
    }
}
