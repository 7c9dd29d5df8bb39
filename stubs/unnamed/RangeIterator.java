// Stand-in for a renamed UI-toolkit internal: walks the groups in [index, end), one span at a time.
package unnamed;

import java.util.Iterator;

public final class RangeIterator implements Iterator {
    public final DataList list;
    public int index;
    public final int end;

    public RangeIterator(DataList list, int index, int end) {
        this.list = list;
        this.index = index;
        this.end = end;
    }

    public boolean hasNext() {
        return index < end;
    }

    public Object next() {
        ListSpan span = new ListSpan();
        span.list = list;
        span.index = index;
        span.expectedModCount = list.modCount;
        index += ListHelpers.spanLength(list.data, index);
        return span;
    }
}
