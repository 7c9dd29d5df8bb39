package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.AbstractCoroutine;

/* Stand-in for a renamed coroutine-library internal: a standalone coroutine; starting it runs execute. */
public abstract class TaskBase extends AbstractCoroutine<Unit> {
    public TaskBase(Scope scope, boolean active) {
        super(scope.context, true, active);
    }

    @Override
    protected void onStart() {
        execute();
    }

    public abstract void execute();
}
