// Stand-in for a renamed UI-toolkit internal: table helpers.
package unnamed;

import java.util.ConcurrentModificationException;

public final class ListHelpers {
    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static int spanLength(int[] data, int index) {
        return data[index];
    }
}
