// Stand-in for a renamed UI-toolkit internal: a lazy list's beyond-bounds state (list state a,
// whose layout info d() gives the item count o).
package unnamed;

public final class fz {
    public final ListState a = new ListState();

    public static final class ListState {
        public final Info info = new Info();

        public final Info d() {
            return info;
        }
    }

    public static final class Info {
        public int o;
    }
}
