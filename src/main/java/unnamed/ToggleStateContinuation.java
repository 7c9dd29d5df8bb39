package unnamed;

/**
 * Kind 0 sends ks and stores it in host.F only while F is null. Kind 1 sends ls and clears F only
 * while F is set. Repeated calls of either kind therefore do nothing.
 */
public final class ToggleStateContinuation extends yo0 implements eq {
    public final byte kind;
    public final cb host;

    public ToggleStateContinuation(cb toggleHost, mf continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.host = toggleHost;
    }

    @Override
    public final mf m(mf continuation, Object obj) {
        switch (this.kind) {
            case 0:
                return new ToggleStateContinuation(this.host, continuation, (byte) 0);
            default:
                return new ToggleStateContinuation(this.host, continuation, (byte) 1);
        }
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        ns0 unit = ns0.a;
        byte b = this.kind;
        zf coroutineScope = (zf) obj;
        mf continuation = (mf) obj2;
        switch (b) {
            case 0:
                ((ToggleStateContinuation) m(continuation, coroutineScope)).o(unit);
                return unit;
            default:
                ((ToggleStateContinuation) m(continuation, coroutineScope)).o(unit);
                return unit;
        }
    }

    @Override
    public final Object o(Object obj) {
        ns0 unit = ns0.a;
        cb toggleHost = this.host;
        switch (this.kind) {
            case 0:
                ag coroutineSingletons = ag.COROUTINE_SUSPENDED;
                b40.q(obj);
                if (toggleHost.F == null) {
                    ks toggleOn = new ks();
                    d60 callback = toggleHost.t;
                    if (callback != null) {
                        av.v(toggleHost.b0(), null, new d(callback, toggleOn, null, (byte) 0), 3);
                    }
                    // F is set even without a callback, so the on/off state stays consistent with
                    // later calls.
                    toggleHost.F = toggleOn;
                }
                return unit;
            default:
                ag coroutineSingletons2 = ag.COROUTINE_SUSPENDED;
                b40.q(obj);
                if (toggleHost.F != null) {
                    ls toggleOff = new ls();
                    d60 callback2 = toggleHost.t;
                    if (callback2 != null) {
                        av.v(toggleHost.b0(), null, new d(callback2, toggleOff, null, (byte) 1), 3);
                    }
                    toggleHost.F = null;
                }
                return unit;
        }
    }
}
