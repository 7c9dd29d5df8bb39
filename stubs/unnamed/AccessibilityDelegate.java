// Stand-in for a renamed UI-toolkit internal: the host view's accessibility delegate (its view, the
// focused and accessibility-focused node ids with their node infos, pending scroll ranges).
package unnamed;

import android.graphics.Rect;
import android.view.View;
import androidx.collection.MutableIntObjectMap;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;

public class AccessibilityDelegate {
    public final View view;
    public int rootId;
    public int focusedVirtualViewId;
    public int accessibilityFocusedVirtualViewId;
    public AccessibilityNodeInfoCompat focusedNodeInfo;
    public AccessibilityNodeInfoCompat accessibilityFocusedNodeInfo;
    public final MutableIntObjectMap nodes = new MutableIntObjectMap();
    public final MutableIntObjectMap pendingHorizontalScrollEvents = new MutableIntObjectMap();
    public final MutableIntObjectMap pendingVerticalScrollEvents = new MutableIntObjectMap();
    public final ArrayList<LayoutNode> changed = new ArrayList<>();

    public AccessibilityDelegate(View view) {
        this.view = view;
    }

    /** The virtual view id of a node; the root is the host view (-1). */
    public final int semanticsNodeIdToVirtualViewId(int id) {
        return id == rootId ? -1 : id;
    }

    public final MutableIntObjectMap getCurrentSemanticsNodes() {
        return nodes;
    }

    /** The node's bounds moved to screen coordinates. */
    public final Rect boundsInScreen(SemanticsNodeWithBounds node) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        Rect bounds = new Rect(node.adjustedBounds);
        bounds.offset(at[0], at[1]);
        return bounds;
    }

    /** Records a subtree change of the layout node. */
    public final void notifySubtreeChanged(LayoutNode node) {
        changed.add(node);
    }
}
