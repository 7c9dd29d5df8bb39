// Stand-in for a renamed UI-toolkit internal: a lazy list's beyond-bounds state (list state whose
// layout info gives the item count).
package unnamed;

public final class BeyondBoundsState {
    public final ListState state = new ListState();

    public static final class ListState {
        public final LayoutInfo info = new LayoutInfo();

        public final LayoutInfo getLayoutInfo() {
            return info;
        }
    }

    public static final class LayoutInfo {
        public int totalItemsCount;
    }
}
