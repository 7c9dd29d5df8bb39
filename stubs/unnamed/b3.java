// Stand-in for a renamed UI-toolkit internal: the host view's accessibility delegate (view f,
// node ids m and n with their info wrappers o and p, pending scroll ranges r and s).
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public class b3 {
    public final View f;
    public int rootId;
    public int m;
    public int n;
    public c1 o;
    public c1 p;
    public final IntMap nodes = new IntMap();
    public final IntMap r = new IntMap();
    public final IntMap s = new IntMap();
    public final ArrayList<kx> changed = new ArrayList<>();

    public b3(View view) {
        this.f = view;
    }

    /** The virtual view id of a node; the root is the host view (-1). */
    public final int t(int id) {
        return id == rootId ? -1 : id;
    }

    public final IntMap k() {
        return nodes;
    }

    /** The node's bounds moved to screen coordinates. */
    public final Rect c(hk0 node) {
        int[] at = new int[2];
        f.getLocationOnScreen(at);
        Rect bounds = new Rect(node.b);
        bounds.offset(at[0], at[1]);
        return bounds;
    }

    /** Records a subtree change of the layout node. */
    public final void o(kx node) {
        changed.add(node);
    }

    public static final class IntMap extends HashMap<Integer, Object> {
        public final Object b(int key) {
            return get(key);
        }

        public final void h(int key, Object value) {
            put(key, value);
        }
    }
}
