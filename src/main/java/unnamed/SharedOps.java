package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SharedOps {
    /** Runs block in a child scope of the caller's; its value, or COROUTINE_SUSPENDED. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object runInScope(SuspendFunction block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope((Function2) block, continuation);
    }

    /** Requests a redraw of node. */
    public static void invalidateDraw(Holder node) {
        node.redraws++;
    }

    private SharedOps() {}
}
