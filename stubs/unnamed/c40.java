// Stand-in for a renamed UI-toolkit internal: node and slot-table helper functions.
package unnamed;

import java.util.ArrayList;

public final class c40 {
    /** The layout node a modifier node sits in. */
    public static kx E(y40 node) {
        return node.layoutNode;
    }

    /** Pops the vector's last node; null when there is none. */
    public static y40 A(y60 stack) {
        if (stack == null || stack.c == 0) {
            return null;
        }
        y40 top = (y40) stack.a[--stack.c];
        stack.a[stack.c] = null;
        return top;
    }

    /** The group keys from the root down to group, then the slot index when there is one. */
    public static ArrayList O(wl0 reader, int group, Integer slot) {
        ArrayList path = new ArrayList();
        for (int g = group; g >= 0; g = reader.b[g * 5 + 2]) {
            path.add(0, reader.b[g * 5]);
        }
        if (slot != null) {
            path.add(slot);
        }
        return path;
    }
}
