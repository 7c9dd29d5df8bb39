/*
 * Exercises LayoutTracker, which keeps a tree of PathNodes under nodes, each node holding the
 * pointer ids that hit it. attachAll adds or merges a chain of nodes per pointer. dispatch sends
 * the event through every chain, all main passes first and then all final passes. A detach,
 * refresh or pendingRelease raised during dispatch takes effect only after dispatch ends.
 */
package unnamed;

import static org.junit.Assert.*;

import androidx.collection.LongSparseArray;
import androidx.collection.MutableLongObjectMap;
import java.util.*;
import org.junit.Test;

public class LayoutTrackerTest {
    final LayoutTracker t = new LayoutTracker();
    final List<String> log = new ArrayList<>();
    final InternalPointerEvent event = new InternalPointerEvent();

    {
        // The tracker's collaborators are assigned directly. event carries one change keyed 1, so
        // dispatch has something to send.
        t.nodes = new PathParent();
        t.cache = new MutableLongObjectMap();
        t.detached = new ItemList();
        t.root = new RootLayout();
        LongSparseArray changes = new LongSparseArray(1);
        changes.put(1L, "down");
        event.changes = changes;
    }

    /**
     * Logs each pass and always reports the event as handled. It runs onMain only in the main
     * pass, so a test can act in the middle of dispatch.
     */
    TargetNode target(String name, Runnable onMain) {
        TargetNode n = new TargetNode() {
            public boolean onEvent(InternalPointerEvent e, boolean finalPass) {
                log.add(name + (finalPass ? " final" : " main"));
                if (!finalPass && onMain != null) onMain.run();
                return true;
            }

            public void onCancel() {
                log.add(name + " cancel");
            }
        };
        n.attached = true;
        return n;
    }

    PathNode child(PathParent p, int i) {
        // Reads the children's backing array directly.
        return (PathNode) p.children.content[i];
    }

    @Test
    public void attachReusesMatchingChainAndSkipsUnattached() {
        TargetNode a = target("a", null), b = target("b", null), c = target("c", null);
        // An unattached target is left out, so c hangs directly under a.
        b.attached = false;
        t.attachAll(1, List.of(a, b, c), false);
        // Pointer 2 follows a, b, so it reuses a's node, giving it two ids, and adds no branch for
        // the unattached b.
        t.attachAll(2, List.of(a, b), false);
        assertEquals(1, t.nodes.children.size);
        PathNode na = child(t.nodes, 0);
        assertEquals(2, na.ids.size);
        assertSame(c, child(na, 0).target);
        assertEquals(1, na.children.size);
    }

    @Test
    public void fastAttachPrunesIdsOffNodesNotHit() {
        TargetNode a = target("a", null), c = target("c", null);
        t.attachAll(1, List.of(a, c), false);
        // Fast attach for pointer 1 keeps a and takes the id off c, which stays as a node with no
        // ids. It adds d as a second child and leaves the cache empty.
        t.attachAll(1, List.of(a, target("d", null)), true);
        PathNode na = child(t.nodes, 0);
        assertEquals(1, na.ids.size);
        assertEquals(0, child(na, 0).ids.size);
        assertEquals(1, child(na, 1).ids.size);
        assertTrue(t.cache.isEmpty());
    }

    @Test
    public void dispatchRunsEveryMainPassBeforeFinal() {
        t.attachAll(1, List.of(target("a", null)), false);
        // A different target starts a second chain under the root.
        t.attachAll(1, List.of(target("b", null)), false);
        assertTrue(t.dispatch(event, true));
        assertEquals(List.of("a main", "b main", "a final", "b final"), log);
        // With no changes, dispatch sends nothing and returns false.
        event.changes = new LongSparseArray(1);
        assertFalse(t.dispatch(event, true));
    }

    @Test
    public void detachWhileBusyWaitsForDispatchEnd() {
        TargetNode[] b = new TargetNode[1];
        // a's main pass detaches b while dispatch is running; the array lets the lambda reach b,
        // which is created afterward.
        t.attachAll(1, List.of(target("a", () -> t.detach(b[0]))), false);
        t.attachAll(1, List.of(b[0] = target("b", null)), false);
        t.dispatch(event, true);
        // b still gets both passes and then its cancel; only a's chain remains.
        assertEquals(List.of("a main", "b main", "a final", "b final", "b cancel"), log);
        assertEquals(1, t.nodes.children.size);
    }

    @Test
    public void refreshWhileBusyWaitsForDispatchEnd() {
        t.attachAll(1, List.of(target("a", t::refresh)), false);
        t.dispatch(event, true);
        // The refresh asked for in a's main pass cancels a once both passes finish, and it empties
        // the tree.
        assertEquals(List.of("a main", "a final", "a cancel"), log);
        assertEquals(0, t.nodes.children.size);
    }

    @Test
    public void releaseWhileBusyWaitsForDispatchEnd() {
        t.attachAll(1, List.of(target("a", () -> t.pendingRelease = true)), false);
        t.dispatch(event, true);
        // A release asked for mid-dispatch empties the tree after the final pass without sending
        // any cancel.
        assertEquals(List.of("a main", "a final"), log);
        assertEquals(0, t.nodes.children.size);
    }
}
