/*
 * ListIndexAction switches on its kind. Kind 0 maps a key to its index in the owner's item list.
 * Kind 1 checks a target index against the item count and then launches a scroll in the owner's
 * scope.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;

public class ListIndexActionTest {
    final ScrollableList owner = new ScrollableList();

    ListIndexAction action(int kind) {
        // Each call resets the items to a, b, c, so the count is 3.
        owner.itemsState.value = new ItemProvider(List.of("a", "b", "c"));
        ListIndexAction a = new ListIndexAction((byte) kind);
        a.owner = owner;
        return a;
    }

    @Test
    public void keyLookup() {
        assertEquals(1, action(0).invoke("b"));
        assertEquals(-1, action(0).invoke("z"));
    }

    @Test
    public void scrollChecksBoundsThenLaunches() {
        // Index 3 equals the count and is rejected before any scope is needed.
        Exception e = assertThrows(IllegalArgumentException.class, () -> action(1).invoke(3));
        assertEquals("Can't scroll to index 3, it is out of bounds [0, 3)", e.getMessage());
        // The unconfined dispatcher runs the launched scroll at once, so firstIndex is already 2
        // when invoke returns.
        owner.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        assertEquals(Boolean.TRUE, action(1).invoke(2));
        assertEquals(2, owner.firstIndex);
    }
}
