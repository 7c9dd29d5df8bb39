/*
 * Tests ModifierOrderComparator, whose byte kind picks one fixed ordering. The modes cover focus
 * modifiers by ancestor position and focusability, boxes by their edges in several priority
 * orders, nodes by their order value, and keys.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ModifierOrderComparatorTest {
    static Layoutable box(float l, float t, float r, float b) {
        Bounds x = new Bounds(l, t, r, b);
        return () -> x;
    }

    static HttpResult pair(float l, float t, float r, float b) {
        return new HttpResult(new Bounds(l, t, r, b), null);
    }

    static FocusModifier focus(FocusNode node, boolean focusable) {
        FocusModifier m = new FocusModifier();
        m.node = node;
        m.focusable = focusable;
        return m;
    }

    @Test
    public void ancestorOrderUsesFirstDifferingSibling() {
        ModifierOrderComparator c = ModifierOrderComparator.ORDER_ANCESTOR;
        // a is built with 1 and b with 0 under the same root. deepA and deepB first differ at a
        // versus b, so deepA sorts after deepB even though deepB carries 5.
        FocusNode root = new FocusNode(null, 0), a = new FocusNode(root, 1), b = new FocusNode(root, 0);
        FocusModifier deepA = focus(new FocusNode(a, 0), true), deepB = focus(new FocusNode(b, 5), true);
        assertTrue(c.compare(deepA, deepB) > 0);
        // a is an ancestor of deepA, so no differing sibling exists and the result is 0.
        assertEquals(0, c.compare(focus(a, true), deepA));
        // A focusable modifier comes before a non-focusable one, and two non-focusable ones
        // compare equal.
        assertEquals(-1, c.compare(deepA, focus(b, false)));
        assertEquals(1, c.compare(focus(b, false), deepA));
        assertEquals(0, c.compare(focus(a, false), focus(b, false)));
    }

    @Test
    public void boundsOrders() {
        ModifierOrderComparator asc = ModifierOrderComparator.ORDER_BOUNDS_ASC;
        // Each row first differs in one edge and favors the other box on the later edges, which
        // proves ascending priority left, top, right, bottom.
        assertTrue(asc.compare(box(0, 9, 9, 9), box(1, 0, 0, 0)) < 0);
        assertTrue(asc.compare(box(0, 0, 9, 9), box(0, 1, 0, 0)) < 0);
        assertTrue(asc.compare(box(0, 0, 0, 9), box(0, 0, 1, 0)) < 0);
        assertTrue(asc.compare(box(0, 0, 0, 0), box(0, 0, 0, 1)) < 0);
        ModifierOrderComparator desc = ModifierOrderComparator.ORDER_BOUNDS_DESC;
        // Each row differs in one edge only: bottom and left sort descending, top and right
        // ascending.
        assertTrue(desc.compare(box(0, 0, 0, 2), box(0, 0, 0, 1)) < 0);
        assertTrue(desc.compare(box(0, 0, 0, 1), box(0, 1, 0, 1)) < 0);
        assertTrue(desc.compare(box(0, 0, 0, 1), box(0, 0, 1, 1)) < 0);
        assertTrue(desc.compare(box(1, 0, 0, 1), box(0, 0, 0, 1)) < 0);
        ModifierOrderComparator pair = ModifierOrderComparator.ORDER_PAIR_BOUNDS;
        // Only top, then right, count here. Left and bottom differences are ignored, so the last
        // pair compares equal.
        assertTrue(pair.compare(pair(9, 0, 9, 9), pair(0, 1, 0, 0)) < 0);
        assertTrue(pair.compare(pair(9, 1, 0, 9), pair(0, 1, 1, 0)) < 0);
        assertEquals(0, pair.compare(pair(9, 1, 1, 9), pair(0, 1, 1, 0)));
    }

    @Test
    public void orderAndKeyModes() {
        FocusNode low = new FocusNode(null, 0), high = new FocusNode(null, 0);
        low.order = 1;
        high.order = 2;
        // ORDER_IDENTITY puts the higher order first.
        assertTrue(ModifierOrderComparator.ORDER_IDENTITY.compare(high, low) < 0);
        ModifierOrderComparator other = new ModifierOrderComparator((byte) 7);
        // Kind 7 sorts by order ascending; when orders tie, it falls back to comparing hashCode
        // values.
        assertTrue(other.compare(low, high) < 0);
        high.order = 1;
        assertEquals(Integer.compare(low.hashCode(), high.hashCode()), other.compare(low, high));
        // Kind 5 compares IntKey values in ascending order.
        assertTrue(new ModifierOrderComparator((byte) 5).compare(new IntKey(1), new IntKey(2)) < 0);
    }
}
