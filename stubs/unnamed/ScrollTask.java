// Stand-in for a renamed UI-toolkit internal: the coroutine body that scrolls a list to an index.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ScrollTask extends SuspendLambda implements SuspendFunction {
    public final ScrollableList owner;
    public final int index;

    public ScrollTask(ScrollableList owner, int index, Continuation<Object> completion) {
        super(2, completion);
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Continuation<Object> create(Continuation<Object> continuation, Object value) {
        return new ScrollTask(owner, index, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ScrollTask) create((Continuation<Object>) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        owner.firstIndex = index;
        return Unit.INSTANCE;
    }
}
