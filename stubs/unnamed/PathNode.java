// Stand-in for a renamed UI-toolkit internal: a hit path node for one target, with the input ids that reach it.
package unnamed;

import androidx.collection.LongSparseArray;

public final class PathNode extends PathParent {
    public TargetNode target;
    public IdList ids;
    public LongSparseArray changes;
    public boolean hit;
    public boolean fresh;

    @Override
    public boolean buildCache(LongSparseArray all, RootLayout root, InternalPointerEvent event, boolean validate) {
        changes.clear();
        for (int i = 0; i < ids.size; i++) {
            Object change = all.get(ids.items[i]);
            if (change != null) changes.put(ids.items[i], change);
        }
        return super.buildCache(all, root, event, validate) || !changes.isEmpty();
    }

    public boolean dispatchMain(InternalPointerEvent event, boolean validate) {
        if (changes.isEmpty()) return false;
        boolean handled = target.onEvent(event, false);
        for (int i = 0; i < children.size; i++) {
            handled = ((PathNode) children.content[i]).dispatchMain(event, validate) || handled;
        }
        return handled;
    }

    public boolean dispatchFinal(InternalPointerEvent event) {
        if (changes.isEmpty()) return false;
        boolean handled = false;
        for (int i = 0; i < children.size; i++) {
            handled = ((PathNode) children.content[i]).dispatchFinal(event) || handled;
        }
        return target.onEvent(event, true) || handled;
    }

    @Override
    public void cleanUp(InternalPointerEvent event) {
        changes.clear();
        super.cleanUp(event);
    }

    public void cancel() {
        target.onCancel();
        for (int i = 0; i < children.size; i++) ((PathNode) children.content[i]).cancel();
    }

    /** Drops id from every node of this subtree that is not among hits. */
    public void prune(long id, ItemList hits) {
        if (!hits.value.contains(this)) ids.remove(id);
        for (int i = 0; i < children.size; i++) ((PathNode) children.content[i]).prune(id, hits);
    }
}
