// Stand-in for a renamed UI-toolkit internal: a growable set of input ids.
package unnamed;

import java.util.Arrays;

public final class IdList {
    public long[] items;
    public int size;

    public boolean contains(long id) {
        for (int i = 0; i < size; i++) if (items[i] == id) return true;
        return false;
    }

    public void add(long id) {
        if (contains(id)) return;
        if (size == items.length) items = Arrays.copyOf(items, size * 2);
        items[size++] = id;
    }

    public void remove(long id) {
        for (int i = 0; i < size; i++) {
            if (items[i] == id) {
                System.arraycopy(items, i + 1, items, i, --size - i);
                return;
            }
        }
    }
}
