package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class SwitchedLambdaToolkitTest {
    private static Object run(int kind, Object first, Object second) {
        SwitchedLambda lambda = new SwitchedLambda((byte) kind);
        lambda.first = first;
        lambda.second = second;
        return lambda.invoke();
    }

    @Test
    public void boundsFromParentWinElseOnlyAnAttachedCoordinator() {
        gf0 given = new gf0(1, 2, 3, 4);
        b80 coordinator = new b80();
        coordinator.tail = new y40();
        coordinator.f = 5L << 32 | 6;
        assertSame(given, run(3, (g7) () -> given, coordinator));
        assertNull(run(3, (g7) () -> null, coordinator));
        coordinator.tail.q = true;
        gf0 own = (gf0) run(3, null, coordinator);
        assertEquals(5f, own.c, 0f);
        assertEquals(6f, own.d, 0f);
    }

    @Test
    public void slotSearchFindsAKeyBeforeSlotsAndUnwrapsRefs() {
        Object target = new Object();
        xl0 table = new xl0();
        table.groups = new int[] {100, 0, -1, 2, 0, 200, 0x20000000, 0, 1, 1};
        table.e = 2;
        table.slots = new Object[] {"x", new zq(target), target};
        uq composition = new uq();
        composition.c = table;
        composition.path.add("root");
        ae source = new ae();
        source.d = composition;
        kd found = (kd) run(5, source, target);
        assertEquals(Arrays.asList(100, 200, "root"), found.a);
        assertEquals(0, table.readers);
    }

    static final class Sem extends y40 implements dk0 {
        final String name;
        final boolean merge;
        final ArrayList log;

        Sem(String name, boolean merge, ArrayList log, int kinds) {
            this.name = name;
            this.merge = merge;
            this.log = log;
            f = kinds;
        }

        public boolean P() {
            return merge;
        }

        public void N(ok0 receiver) {
            log.add(name + ((bk0) receiver).f);
        }
    }

    @Test
    public void semanticsWalkSkipsOtherKindsAndVisitsEveryDelegate() {
        ArrayList log = new ArrayList();
        Sem a = new Sem("a", false, log, 8);
        Sem c = new Sem("c", false, log, 8);
        a.h = new Sem("x", true, log, 0);
        lh delegating = new lh();
        delegating.f = 8;
        delegating.s = c;
        c.i = new Sem("d", true, log, 8);
        a.h.h = delegating;
        a.g = 8;
        kx node = new kx();
        node.G = new x70();
        node.G.e = node.G.f = a;
        mf0 holder = new mf0();
        holder.e = new bk0();
        run(9, node, holder);
        assertEquals(Arrays.asList("afalse", "dtrue", "ctrue"), log);
    }

    @Test
    public void counterCallbackRunsOnlyAtZero() {
        c6 holder = new c6();
        y6 counter = new y6();
        holder.a = counter;
        int[] runs = {0};
        counter.set(1);
        run(14, holder, (ve0) () -> runs[0]++);
        counter.set(0);
        run(14, holder, (ve0) () -> runs[0]++);
        assertEquals(1, runs[0]);
    }

    @Test
    public void scanVisitsEveryFullSlotOnce() {
        q60 set = new q60(15);
        for (int i = 0; i < 10; i++) {
            set.h(i);
        }
        ArrayList seen = new ArrayList();
        run(15, set, (ce) seen::add);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), seen);
    }
}
