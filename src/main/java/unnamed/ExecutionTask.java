/*
 * When executed, this TaskBase runs its stored continuation as a suspend call with Unit as input.
 * If that call throws, the failure goes to resumeWith first and the same exception is then
 * rethrown, so the caller still sees it.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ExecutionTask extends TaskBase {

    public Continuation task;

    public ExecutionTask(Scope scope, boolean priority) {
        super(scope, priority);
    }

    @Override
    public final void execute() {
        Continuation cc = task;
        try {
            Closer.runSuspend(FocusChecks.suspendOf(cc), Unit.INSTANCE);
            return;
        } catch (Throwable e) {
            resumeWith(ResultKt.createFailure(e));
            throw e;
        }
    }
}
