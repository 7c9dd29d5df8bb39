// Stand-in for a renamed UI-toolkit internal: the root of a hit path tree.
package unnamed;

import androidx.collection.LongSparseArray;

public class PathParent {
    public final NodeArray children = new NodeArray();
    public final ItemList stack = new ItemList();

    /** True when a node below holds an id that the event changes. */
    public boolean buildCache(LongSparseArray changes, RootLayout root, InternalPointerEvent event, boolean validate) {
        boolean any = false;
        for (int i = 0; i < children.size; i++) {
            any = ((PathNode) children.content[i]).buildCache(changes, root, event, validate) || any;
        }
        return any;
    }

    public void cleanUp(InternalPointerEvent event) {
        for (int i = 0; i < children.size; i++) ((PathNode) children.content[i]).cleanUp(event);
    }
}
