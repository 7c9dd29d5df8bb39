/*
 * An ArrayList-backed ItemSource that keeps its own size counter beside the list. add, removeAt
 * and clear each change the list and the counter together, and isNotEmpty reads only the counter.
 * The two therefore agree only while all changes go through these methods.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList implements ItemSource {

    public final ArrayList value;

    public final String logNecessity;

    public int size;

    public ItemList() {
        this(new ArrayList(), 0, 0, null);
    }

    public ItemList(ArrayList arrayList, int i, int i2, String str) {
        this.value = arrayList;
        this.logNecessity = str;
        // A null list starts the counter at 0; otherwise the counter starts at the list's current
        // length.
        this.size = arrayList == null ? 0 : arrayList.size();
    }

    public final void add(Object item) {
        value.add(item);
        size++;
    }

    public final Object get(int index) {
        return value.get(index);
    }

    public final Object removeAt(int index) {
        size--;
        return value.remove(index);
    }

    public final void clear() {
        value.clear();
        size = 0;
    }

    public final boolean isNotEmpty() {
        return size != 0;
    }
}
