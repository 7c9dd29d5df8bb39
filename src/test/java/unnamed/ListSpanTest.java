/*
 * Checks that a ListSpan iterates its child spans over the DataList, and that creating an iterator
 * fails once modCount has changed.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ConcurrentModificationException;
import org.junit.Test;

public class ListSpanTest {
    @Test
    public void iteratesChildrenAndFailsFastAfterChange() {
        DataList list = new DataList();
        list.data = new int[] {4, 1, 2, 1};
        ListSpan span = new ListSpan();
        span.list = list;
        java.util.Iterator it = span.iterator();
        assertEquals(1, ((ListSpan) it.next()).index);
        assertEquals(2, ((ListSpan) it.next()).index);
        assertFalse(it.hasNext());
        list.modCount++;
        // The change is caught when the iterator is created, not only on a later next.
        assertThrows(ConcurrentModificationException.class, span::iterator);
    }
}
