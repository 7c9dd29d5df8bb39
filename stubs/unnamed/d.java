// Stand-in for a renamed UI-toolkit internal: the coroutine body that emits an interaction to
// its source.
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Emits its interaction to its source when run, after rethrowing any failed result; kind is only
 * copied along.
 */
public final class d extends SuspendLambda implements SuspendFunction {
    public final d60 source;
    public final Object interaction;
    public final byte kind;

    public d(d60 source, Object interaction, Continuation continuation, byte kind) {
        super(2, continuation);
        this.source = source;
        this.interaction = interaction;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new d(source, interaction, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((d) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        source.emit(interaction);
        return Unit.INSTANCE;
    }
}
