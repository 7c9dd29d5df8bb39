package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;

public class ToggleStateContinuationTest {
    private static void toggle(cb host, int kind) {
        new ToggleStateContinuation(host, null, (byte) kind).invoke(host.scope, null);
    }

    @Test
    public void eachKindActsOnlyOnAChange() {
        cb host = new cb();
        host.t = new d60();
        host.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        toggle(host, 0);
        toggle(host, 0);
        assertTrue(host.F instanceof ks);
        assertEquals(1, host.t.emitted.size());
        toggle(host, 1);
        toggle(host, 1);
        assertNull(host.F);
        assertEquals(2, host.t.emitted.size());
        assertTrue(host.t.emitted.get(1) instanceof ls);
    }

    @Test
    public void stateFlipsWithoutACallback() {
        cb host = new cb();
        toggle(host, 0);
        assertTrue(host.F instanceof ks);
        toggle(host, 1);
        assertNull(host.F);
    }
}
