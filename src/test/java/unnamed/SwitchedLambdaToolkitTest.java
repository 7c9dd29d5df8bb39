/*
 * Runs several kinds of SwitchedLambda through one helper that sets first and second and then
 * invokes the lambda. The kinds cover bounds for a coordinator, a slot search, a semantics walk
 * over a node chain, a callback gated by a counter, and a scan of a scatter set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.collection.MutableScatterSet;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import kotlin.jvm.internal.Ref;
import org.junit.Test;

public class SwitchedLambdaToolkitTest {
    /**
     * Builds a fresh lambda for each call, so no state carries between cases.
     */
    private static Object run(int kind, Object first, Object second) {
        SwitchedLambda lambda = new SwitchedLambda((byte) kind);
        lambda.first = first;
        lambda.second = second;
        return lambda.invoke();
    }

    @Test
    public void boundsFromParentWinElseOnlyAnAttachedCoordinator() {
        Rect given = new Rect(1, 2, 3, 4);
        NodeCoordinator coordinator = new NodeCoordinator();
        coordinator.tail = new ModifierNode();
        // Width 5 sits in the high 32 bits and height 6 in the low, giving right 5 and bottom 6.
        coordinator.measuredSize = 5L << 32 | 6;
        // The provider's rect is returned as is while the coordinator is not yet attached.
        assertSame(given, run(3, (BoundsProvider) () -> given, coordinator));
        // A provider returning null yields null.
        assertNull(run(3, (BoundsProvider) () -> null, coordinator));
        coordinator.tail.isAttached = true;
        // With no provider, the rect comes from the attached coordinator's measured size.
        Rect own = (Rect) run(3, null, coordinator);
        assertEquals(5f, own.getRight(), 0f);
        assertEquals(6f, own.getBottom(), 0f);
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
        // The found result lists 100 and 200, followed by the composition path entry "root".
        assertEquals(Arrays.asList(100, 200, "root"), found.a);
        // Any reader opened during the search is released again.
        assertEquals(0, table.readers);
    }

    static final class Sem extends ModifierNode implements SemanticsModifierNode {
        final String name;
        final boolean merge;
        final ArrayList log;

        Sem(String name, boolean merge, ArrayList log, int kinds) {
            this.name = name;
            this.merge = merge;
            this.log = log;
            kindSet = kinds;
        }

        public boolean getShouldMergeDescendantSemantics() {
            return merge;
        }

        public void applySemantics(SemanticsPropertyReceiver receiver) {
            // Logs the name together with the merging flag the configuration holds at that moment.
            log.add(name + ((SemanticsConfiguration) receiver).isMergingSemanticsOfDescendants());
        }
    }

    @Test
    public void semanticsWalkSkipsOtherKindsAndVisitsEveryDelegate() {
        ArrayList log = new ArrayList();
        // Nodes with kind set 8 are applied; x has 0 and is skipped even though it merges.
        Sem a = new Sem("a", false, log, 8);
        Sem c = new Sem("c", false, log, 8);
        a.parent = new Sem("x", true, log, 0);
        DelegatingNode delegating = new DelegatingNode();
        delegating.kindSet = 8;
        delegating.delegate = c;
        c.child = new Sem("d", true, log, 8);
        // The walk starts at a and follows parent links through x to the delegating node, whose
        // delegate c and c's child d are both visited.
        a.parent.parent = delegating;
        a.aggregateChildKindSet = 8;
        LayoutNode node = new LayoutNode();
        node.nodes = new NodeChain();
        node.nodes.tail = node.nodes.head = a;
        Ref.ObjectRef holder = new Ref.ObjectRef();
        holder.element = new SemanticsConfiguration();
        run(9, node, holder);
        // d is applied before c, and the merging flag is false at a but true by the time d and c
        // are applied.
        assertEquals(Arrays.asList("afalse", "dtrue", "ctrue"), log);
    }

    @Test
    public void counterCallbackRunsOnlyAtZero() {
        CounterHolder holder = new CounterHolder();
        AtomicInt counter = new AtomicInt();
        holder.counter = counter;
        int[] runs = {0};
        counter.set(1);
        // With the counter at 1 the callback does not run; at 0 it runs once.
        run(14, holder, (Action) () -> runs[0]++);
        counter.set(0);
        run(14, holder, (Action) () -> runs[0]++);
        assertEquals(1, runs[0]);
    }

    @Test
    public void scanVisitsEveryFullSlotOnce() {
        MutableScatterSet set = new MutableScatterSet(15);
        for (int i = 0; i < 10; i++) {
            set.add(i);
        }
        ArrayList seen = new ArrayList();
        // The ten values arrive once each: the count is 10 and the seen values form the set 0 to
        // 9.
        run(15, set, (Callback) seen::add);
        assertEquals(10, seen.size());
        assertEquals(new HashSet(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9)), new HashSet(seen));
    }
}
