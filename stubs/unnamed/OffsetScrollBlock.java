package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/* Stand-in for a renamed UI-toolkit internal: a scroll block that dispatches one packed offset on the controller it runs on. */
public final class OffsetScrollBlock extends SuspendLambda implements SuspendFunction {
    public final long packed;
    public OffsetController controller;
    public int label;

    public OffsetScrollBlock(long packed, Continuation<Object> completion) {
        super(2, completion);
        this.packed = packed;
    }

    @Override
    public Continuation<Object> create(Continuation<Object> continuation, Object scope) {
        OffsetScrollBlock block = new OffsetScrollBlock(packed, continuation);
        block.controller = (OffsetController) scope;
        return block;
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            label = 1;
            if (OffsetDispatch.dispatch(controller, packed, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object continuation) {
        return ((OffsetScrollBlock) create((Continuation<Object>) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }
}
