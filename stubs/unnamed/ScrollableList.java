// Stand-in for a renamed UI-toolkit internal: a lazy list's state: its items, its scope and the first visible index.
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class ScrollableList {
    public final Holder itemsState = new Holder();
    public CoroutineScope scope;
    public int firstIndex;

    public CoroutineScope scope() {
        return scope;
    }

    public static final class Holder {
        public Object value;

        public Object current() {
            return value;
        }
    }
}
