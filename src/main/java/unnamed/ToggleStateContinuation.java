/*
 * A two-argument suspend lambda whose kind byte selects a toggle on the cb host: kind 0 creates a
 * ks and stores it in F only when F is null, and kind 1 creates an ls and clears F only when F is
 * set. In both, when the host's t is set, a d coroutine carrying t and the new object is launched
 * in the scope from b0() before F changes. invoke builds a fresh copy through create and runs its
 * body once with Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleStateContinuation extends SuspendLambda implements SuspendFunction {
    public final byte kind;
    public final cb host;

    public ToggleStateContinuation(cb toggleHost, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.host = toggleHost;
    }

    /**
     * Copies keep the same host and map kind 0 to 0 and any other kind to 1.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.kind) {
            case 0:
                return new ToggleStateContinuation(this.host, continuation, (byte) 0);
            default:
                return new ToggleStateContinuation(this.host, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        byte b = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (b) {
            case 0:
                ((ToggleStateContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            default:
                ((ToggleStateContinuation) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        cb toggleHost = this.host;
        switch (this.kind) {
            case 0:
                // Rethrows if the resume value is a failure, before any state changes.
                ResultKt.throwOnFailure(obj);
                // This guard keeps kind 0 from replacing an F that is already set, so repeated
                // calls launch at most once until kind 1 clears it.
                if (toggleHost.F == null) {
                    ks toggleOn = new ks();
                    d60 callback = toggleHost.t;
                    if (callback != null) {
                        CoroutineBuilders.launch(toggleHost.b0(), null, new d(callback, toggleOn, null, (byte) 0), 3);
                    }
                    toggleHost.F = toggleOn;
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                if (toggleHost.F != null) {
                    ls toggleOff = new ls();
                    d60 callback2 = toggleHost.t;
                    if (callback2 != null) {
                        CoroutineBuilders.launch(toggleHost.b0(), null, new d(callback2, toggleOff, null, (byte) 1), 3);
                    }
                    toggleHost.F = null;
                }
                return unit;
        }
    }
}
