// Stand-in for a renamed UI-toolkit internal: an input event with its changes by input id.
package unnamed;

import androidx.collection.LongSparseArray;

public final class InternalPointerEvent {
    public LongSparseArray changes;
}
