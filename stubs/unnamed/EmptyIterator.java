package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/* Stand-in for a renamed UI-toolkit internal: the iterator over nothing. */
public final class EmptyIterator implements Iterator<Object> {
    public static final EmptyIterator INSTANCE = new EmptyIterator();

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
