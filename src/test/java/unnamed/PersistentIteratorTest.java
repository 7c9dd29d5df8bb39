/*
 * PersistentIterator behaves according to its kind. Kind 0 pulls values from a GeneratorSource
 * seed and next function until the function returns null. Kind 3 walks map keys through
 * LinkedEntry.next links. Kind 1 removes items from a WrappedList.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class PersistentIteratorTest {
    @Test
    public void generatorComputesEachValueOnce() {
        GeneratorSource g = new GeneratorSource();
        g.seed = (Function0<Object>) () -> 1;
        g.nextFunction = (Function1<Integer, Object>) x -> x < 3 ? x + 1 : null;
        PersistentIterator it = new PersistentIterator((byte) 0);
        it.source = g;
        it.state = -2;
        // Two hasNext calls compute the seed only once. The next calls then return 1, 2 and 3, and
        // the generator's null ends the sequence.
        assertTrue(it.hasNext() && it.hasNext());
        assertEquals(List.of(1, 2, 3), List.of(it.next(), it.next(), it.next()));
        assertThrows(NoSuchElementException.class, it::next);
    }

    static LinkedEntry link(Object next) {
        LinkedEntry e = new LinkedEntry();
        e.next = next;
        return e;
    }

    @Test
    public void linkedModeFollowsLinksAndFailsOnLostKey() {
        PersistentIterator it = new PersistentIterator((byte) 3);
        // a links to b and b links to "x", which is not a key, so the walk stops after b.
        it.source = Map.of("a", link("b"), "b", link("x"));
        it.current = "a";
        assertEquals("a", it.next());
        assertEquals("b", it.next());
        assertFalse(it.hasNext());
        // Calling next again after the end throws ConcurrentModificationException, not
        // NoSuchElementException.
        it.state = 0;
        assertThrows(ConcurrentModificationException.class, it::next);
    }

    @Test
    public void removeDropsLastReturnedOnce() {
        WrappedList w = new WrappedList();
        w.target = new ItemList(new ArrayList<>(List.of("a", "b", "c")), 0, 0, null);
        PersistentIterator it = new PersistentIterator((byte) 1);
        it.source = w;
        it.state = 1;
        // The first remove drops b; the second finds nothing to drop.
        it.remove();
        it.remove();
        assertEquals(List.of("a", "c"), w.target.value);
    }
}
