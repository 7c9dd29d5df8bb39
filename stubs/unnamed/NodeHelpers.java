// Stand-in for a renamed UI-toolkit internal: node and slot-table helper functions.
package unnamed;

import androidx.compose.runtime.collection.MutableVector;

import java.util.ArrayList;

public final class NodeHelpers {
    /** The layout node a modifier node sits in. */
    public static LayoutNode requireLayoutNode(ModifierNode node) {
        return node.layoutNode;
    }

    /** Pops the vector's last node; null when there is none. */
    public static ModifierNode pop(MutableVector stack) {
        if (stack == null || stack.getSize() == 0) {
            return null;
        }
        return (ModifierNode) stack.removeAt(stack.getSize() - 1);
    }

    /** The group keys from the root down to group, then the slot index when there is one. */
    public static ArrayList groupPath(wl0 reader, int group, Integer slot) {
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
