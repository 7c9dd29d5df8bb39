/*
 * Iterable source with no elements: the shared EMPTY instance always hands out the single
 * EmptyIterator.
 */
package unnamed;

import java.util.Iterator;

public final class EmptySource implements IterableSource {
   public static final EmptySource EMPTY = new EmptySource();

   @Override
   public Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }
}
