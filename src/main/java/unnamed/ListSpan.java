/*
 * Identifies one span of a DataList by its start index and an expected modification count.
 * Equality needs the same list instance, index and count. Iteration yields the span's slots after
 * a staleness check.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ListSpan implements Indexed, Iterable, KMappedMarker {
   public int index;
   public DataList list;
   public int expectedModCount;

   @Override
   public boolean equals(Object other) {
      boolean equal = false;
      if ((other instanceof ListSpan
            && ((ListSpan)other).index == this.index
            && ((ListSpan)other).expectedModCount == this.expectedModCount)
         && ((ListSpan)other).list == this.list) {
         equal = true;
      }

      return equal;
   }

   @Override
   public int hashCode() {
      return this.list.hashCode() * 31 + this.index;
   }

   @Override
   public Iterator iterator() {
      DataList list = this.list;
      // A span stays usable only while the list's modCount still equals the recorded one;
      // otherwise ListHelpers.throwConcurrentModification is called.
      if (list.modCount != this.expectedModCount) {
         ListHelpers.throwConcurrentModification();
      }

      int index = this.index;
      list.checkIndex(index);
      int[] data = list.data;
      index++;
      // With index 4 and ListHelpers.spanLength(data, 4) equal to 3, the RangeIterator gets from 5
      // and to 7, skipping the span's first slot.
      return new RangeIterator(list, index, ListHelpers.spanLength(data, index - 1) + index - 1);
   }
}
