package unnamed;

import kotlin.coroutines.CoroutineContext;

/* Stand-in for a renamed UI-toolkit internal: the parent context of a task. */
public final class Scope {
    public final CoroutineContext context;

    public Scope(CoroutineContext context) {
        this.context = context;
    }
}
