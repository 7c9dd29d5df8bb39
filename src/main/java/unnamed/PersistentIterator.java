/*
 * Iterator that serves several kinds of source, chosen by kind. Kind 0 walks a generated sequence:
 * a seed function gives the first element, and a next function maps each element to the following
 * one until it returns null. Kinds 1 and 2 forward to an IndexedIterator held in current and
 * remove through the wrapped target. Any other kind follows LinkedEntry links through a Map,
 * stopping after as many elements as the map holds.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class PersistentIterator implements Iterator, KMappedMarker {
    public final byte kind;

    /**
     * For kind 0, -2 means the seed has not run, -1 means the next element must still be computed,
     * 0 means the sequence ended, and 1 means current holds an element not yet returned. For the
     * map walk it counts returned elements, and for kinds 1 and 2 remove uses it as the index.
     */
    public int state;

    public Object current;

    public Object source;

    public PersistentIterator(byte kind) {
        this.kind = kind;
    }

    /**
     * The first call takes the seed, and later calls apply nextFunction to the last element. A
     * null result sets state 0, which is never advanced again, so the sequence stays ended.
     */
    public final void advance() {
        Object next;

        if (state == -2) {
            next = ((Function0) ((GeneratorSource) source).seed).invoke();
        } else {
            Function1 nextFunction = (Function1) ((GeneratorSource) source).nextFunction;
            Object current = this.current;
            current.getClass();
            next = nextFunction.invoke(current);
        }

        current = next;
        state = next == null ? 0 : 1;
    }

    @Override
    public final boolean hasNext() {
        boolean result;
        switch (kind) {
            case 0:
                if (state < 0) {
                    advance();
                }

                result = state == 1;
                break;
            case 1:
                result = ((IndexedIterator) this.current).hasNext();
                break;
            case 2:
                result = ((IndexedIterator) this.current).hasNext();
                break;
            default:
                result = state < ((Map) source).size();
        }

        return result;
    }

    @Override
    public final Object next() {
        Object result = null;
        switch (kind) {
            case 0:
                if (state < 0) {
                    advance();
                }

                if (state == 0) {
                    ErrorHelpers.throwNoSuchElement();
                    break;
                }

                result = current;
                result.getClass();
                // Marks the element as consumed, so the next hasNext or next computes its
                // successor lazily.
                state = -1;
                break;
            case 1:
                result = ((IndexedIterator) this.current).next();
                break;
            case 2:
                result = ((IndexedIterator) this.current).next();
                break;
            default:

                if (hasNext()) {
                    result = current;
                    state++;
                    // The current key is looked up to find the link to its successor. A lookup
                    // miss is reported as ConcurrentModificationException.
                    LinkedEntry entry = (LinkedEntry) ((Map) source).get(result);
                    if (entry == null) {
                        throw new ConcurrentModificationException("Hash code of an element (" + result + ") has changed after it was added to the persistent set.");
                    }

                    current = entry.next;
                } else {
                    ErrorHelpers.throwNoSuchElement();
                }
        }

        return result;
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                if (state != -1) {
                    ((WrappedList) source).target.removeAt(state);
                    // Reset to -1 so that a second remove, without a new position, does nothing.
                    state = -1;
                }
                break;
            case 2:
                if (state != -1) {
                    ((WrappedCollection) source).target.removeAt(state);
                    state = -1;
                }
                break;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

    }
}
