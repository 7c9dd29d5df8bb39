// Stand-in for a renamed UI-toolkit internal: a growable vector of tree nodes.
package unnamed;

import java.util.Arrays;

public final class NodeArray {
    public Object[] content = new Object[16];
    public int size;

    public void add(Object item) {
        if (size == content.length) content = Arrays.copyOf(content, size * 2);
        content[size++] = item;
    }

    public void remove(Object item) {
        for (int i = 0; i < size; i++) {
            if (item.equals(content[i])) {
                System.arraycopy(content, i + 1, content, i, --size - i);
                content[size] = null;
                return;
            }
        }
    }

    public void reset() {
        Arrays.fill(content, 0, size, null);
        size = 0;
    }
}
