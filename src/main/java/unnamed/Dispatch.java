/*
 * Names Dispatchers.IO once, so GameRow's install work runs off the main thread.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class Dispatch {
    /** Blocking work: network and storage. */
    public static final CoroutineContext background = Dispatchers.getIO();

    private Dispatch() {}
}
