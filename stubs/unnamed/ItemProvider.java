// Stand-in for a renamed UI-toolkit internal: a lazy list's items, by key.
package unnamed;

import java.util.List;

public final class ItemProvider {
    public final List keys;

    public ItemProvider(List keys) {
        this.keys = keys;
    }

    public int count() {
        return keys.size();
    }

    public Object keyAt(int index) {
        return keys.get(index);
    }
}
