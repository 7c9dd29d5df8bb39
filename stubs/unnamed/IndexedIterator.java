// Stand-in for a renamed UI-toolkit internal: an iterator over a wrapped list.
package unnamed;

import java.util.Iterator;

public interface IndexedIterator extends Iterator {
}
