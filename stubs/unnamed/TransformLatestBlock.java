/*
 * Calls the flow's transform once with the stored collector and value; if that suspends, a later
 * resume only rethrows a failed result, then finishes with Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/* Stand-in for a renamed UI-toolkit internal: the launched body of a latest-only transform; runs the flow's transform on one value. */
public final class TransformLatestBlock extends SuspendLambda implements SuspendFunction {
    public final LatestTransformFlow flow;
    public final ValueCollector collector;
    public final Object value;
    public int label;

    public TransformLatestBlock(LatestTransformFlow flow, ValueCollector collector, Object value, Continuation<Object> completion) {
        super(2, completion);
        this.flow = flow;
        this.collector = collector;
        this.value = value;
    }

    @Override
    public Continuation<Object> create(Continuation<Object> continuation, Object scope) {
        return new TransformLatestBlock(flow, collector, value, continuation);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            label = 1;
            if (((Function3) flow.getTransform()).invoke(collector, value, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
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
        return ((TransformLatestBlock) create((Continuation<Object>) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }
}
