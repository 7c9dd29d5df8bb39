/*
 * Keeps a tree of PathNode entries under a PathParent root, one branch per chain of attached
 * TargetNode objects, and runs event dispatch over it. attachAll merges a chain into the tree and
 * records userTime on every node along it. dispatch builds per-event caches, then runs a main pass
 * and a final pass over the top-level nodes. While busy is set during dispatch, refresh and detach
 * only set pending flags, and dispatch performs that deferred work once both passes finish.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.collection.MutableLongObjectMap;
import java.lang.invoke.VarHandle;
import java.util.List;

public final class LayoutTracker {

    public PathParent nodes;

    /**
     * Scratch map from userTime to the nodes hit for it. It is filled only in fast mode and
     * cleared at the end of every attachAll.
     */
    public MutableLongObjectMap cache;

    /**
     * Targets whose detach arrived while busy; they are removed after the current dispatch.
     */
    public ItemList detached;

    public boolean pendingRefresh;

    public boolean pendingRelease;

    public boolean pendingDetach;

    public boolean busy;

    public RootLayout root;

    /**
     * Each attached entry of effectsList goes one level deeper. An entry with attached false is
     * skipped, and the next attached one goes under the same parent. Example: for the chain A, B,
     * C with the tree already holding A and its child B, A and B are reused and get userTime, and
     * C is created under B.
     */
    public final void attachAll(long userTime, List effectsList, boolean fastMode) {
        MutableLongObjectMap cache = this.cache;
        PathParent nodes = this.nodes;
        int size = effectsList.size();
        PathParent parent = nodes;
        boolean canReuse = true;
        for (int index = 0; index < size; index++) {
            TargetNode effect = (TargetNode) effectsList.get(index);
            if (effect.attached) {
                // Each attached target gets a fresh callback bound to this tracker and to itself,
                // replacing any earlier one.
                SwitchedLambda cb = new SwitchedLambda((byte) 8);
                cb.first = this;
                cb.second = effect;
                VarHandle.storeStoreFence();
                effect.detachCallback = cb;
                PathNode node;
                reuse: {
                    // Matching stops at the first level that has no node for the target. A new
                    // node has no children, so every deeper level is created without searching.
                    if (canReuse) {
                        NodeArray children = parent.children;
                        Object[] content = children.content;
                        int count = children.size;
                        int i = 0;
                        Object found;
                        while (true) {
                            if (i >= count) {
                                found = null;
                                break;
                            }
                            found = content[i];
                            if (Closer.same(((PathNode) found).target, effect)) {
                                break;
                            }
                            i++;
                        }
                        node = (PathNode) found;
                        if (node != null) {
                            node.hit = true;
                            node.ids.add(userTime);
                            // In fast mode, each reused or new node is also listed under userTime
                            // in cache for the pruning pass below.
                            if (fastMode) {
                                Object hits = cache.get(userTime);
                                if (hits == null) {
                                    hits = new ItemList();
                                    cache.set(userTime, hits);
                                }
                                ((ItemList) hits).add(node);
                            }
                            break reuse;
                        }
                        canReuse = false;
                    }
                    // New nodes start with room for two ids and two changes, and are flagged both
                    // hit and fresh.
                    node = new PathNode();
                    node.target = effect;
                    IdList ids = new IdList();
                    ids.items = new long[2];
                    node.ids = ids;
                    node.changes = new LongSparseArray(2);
                    node.hit = true;
                    node.fresh = true;
                    VarHandle.storeStoreFence();
                    ids.add(userTime);
                    if (fastMode) {
                        Object hits = cache.get(userTime);
                        if (hits == null) {
                            hits = new ItemList();
                            cache.set(userTime, hits);
                        }
                        ((ItemList) hits).add(node);
                    }
                    parent.children.add(node);
                }
                parent = node;
            }
        }
        if (fastMode) {
            long[] keys = cache.keys;
            Object[] values = cache.values;
            long[] metadata = cache.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                // Walks the map's metadata groups and visits every occupied slot.
                while (true) {
                    long word = metadata[group];
                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        // slots is 8 for every group before the last and 7 for the last. With
                        // lastGroup 3, group 1 gives ~(-2) = 1, and 1 >>> 31 = 0, so 8; group 3
                        // gives ~0 = -1, and -1 >>> 31 = 1, so 7.
                        int slots = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slots; slot++) {
                            // A clear top bit in the slot's metadata byte marks an occupied entry.
                            // word >>= 8 below moves on to the next slot's byte.
                            if ((0xffL & word) < 128L) {
                                int entry = (group << 3) + slot;
                                long key = keys[entry];
                                ItemList hits = (ItemList) values[entry];
                                NodeArray children = nodes.children;
                                Object[] content = children.content;
                                int count = children.size;
                                for (int i = 0; i < count; i++) {
                                    ((PathNode) content[i]).prune(key, hits);
                                }
                            }
                            word >>= 8;
                        }
                        // The shorter last group ends the walk.
                        if (slots != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }
        // Cleared whether or not fast mode ran.
        cache.clear();
    }

    /**
     * Returns false without running either pass when buildCache fails. Otherwise it returns true
     * if either pass handled the event.
     */
    public final boolean dispatch(InternalPointerEvent eingabe, boolean validate) {
        ItemList veraltet = this.detached;
        PathParent eingebettet = this.nodes;
        boolean built = eingebettet.buildCache(eingabe.changes, this.root, eingabe, validate);
        NodeArray children = eingebettet.children;
        if (!built) {
            return false;
        }
        boolean dispatched = true;
        this.busy = true;
        Object[] content = children.content;
        int count = children.size;
        boolean mainHandled = false;
        for (int i = 0; i < count; i++) {
            // The call comes before ||, so every node's dispatchMain runs even after one of them
            // has handled the event.
            mainHandled = ((PathNode) content[i]).dispatchMain(eingabe, validate) || mainHandled;
        }

        Object[] finalContent = children.content;
        int finalCount = children.size;
        boolean finalHandled = false;
        for (int i = 0; i < finalCount; i++) {
            finalHandled = ((PathNode) finalContent[i]).dispatchFinal(eingabe) || finalHandled;
        }

        eingebettet.cleanUp(eingabe);
        if (!finalHandled && !mainHandled) {
            dispatched = false;
        }
        // Deferred work runs only after busy is cleared, in this order: queued detaches, then
        // refresh, then the tree reset. Because busy is now false, refresh acts at once instead of
        // deferring again.
        this.busy = false;
        if (this.pendingDetach) {
            this.pendingDetach = false;
            int detachedCount = veraltet.size;

            for (int effectIndex = 0; effectIndex < detachedCount; ++effectIndex) {
                this.detach((TargetNode) veraltet.get(effectIndex));
            }

            veraltet.clear();
        }

        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            this.refresh();
        }

        if (this.pendingRelease) {
            this.pendingRelease = false;
            eingebettet.children.reset();
        }

        return dispatched;
    }

    public final void refresh() {
        PathParent nodes = this.nodes;
        if (this.busy) {
            this.pendingRefresh = true;
        } else {
            NodeArray children = nodes.children;
            Object[] content = children.content;
            int count = children.size;

            for (int i = 0; i < count; ++i) {
                ((PathNode) content[i]).cancel();
            }

            // While pendingRelease is set, the children stay in place here; dispatch resets them
            // when it handles that flag.
            if (this.pendingRelease) {
                this.pendingRelease = true;
            } else {
                nodes.children.reset();
            }
        }
    }

    /**
     * While busy, the target is only queued; its removal waits until dispatch finishes.
     */
    public final void detach(TargetNode effect) {
        if (this.busy) {
            this.pendingDetach = true;
            this.detached.add(effect);
        } else {
            PathParent entry = this.nodes;
            // Walks the tree depth-first using the root's reusable stack, which is cleared first
            // so leftovers from earlier use are not visited.
            ItemList stack = entry.stack;
            stack.clear();
            stack.add(entry);
            while (stack.isNotEmpty()) {
                PathParent currentNode = (PathParent) stack.removeAt(stack.size - 1);
                int i = 0;

                while (i < currentNode.children.size) {
                    PathNode node = (PathNode) currentNode.children.content[i];

                    // A matching node is removed and cancelled, and its subtree is not visited. i
                    // stays put, so the slot at i is read again after the removal. Non-matching
                    // nodes are pushed to be scanned later.
                    if (Closer.same(node.target, effect)) {
                        currentNode.children.remove(node);
                        node.cancel();

                    } else {
                        stack.add(node);
                        i++;
                    }
                }
            }
        }

    }
}
