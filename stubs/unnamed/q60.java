// Stand-in for a renamed UI-toolkit internal: a scatter set. Metadata a has one byte per slot
// (0x80 empty, below 128 full, 0xFF the sentinel after the last slot); b holds the elements.
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class q60 {
    public long[] a;
    public Object[] b;

    /** capacity is one below a power of two, e.g. 7 or 15. */
    public q60(int capacity) {
        b = new Object[capacity];
        a = new long[(capacity + 15) / 8];
        Arrays.fill(a, 0x8080808080808080L);
        mark(capacity, 0xFF);
    }

    private void mark(int slot, long value) {
        int shift = (slot & 7) << 3;
        a[slot >> 3] = a[slot >> 3] & ~(0xFFL << shift) | value << shift;
    }

    /** Adds element unless present; the set grows when full. */
    public final boolean h(Object element) {
        int free = -1;
        for (int i = 0; i < b.length; i++) {
            if ((a[i >> 3] >> ((i & 7) << 3) & 0xFF) < 128) {
                if (Objects.equals(b[i], element)) {
                    return false;
                }
            } else if (free < 0) {
                free = i;
            }
        }
        if (free < 0) {
            q60 bigger = new q60(b.length * 2 + 1);
            for (Object old : b) {
                bigger.h(old);
            }
            a = bigger.a;
            b = bigger.b;
            return h(element);
        }
        mark(free, Objects.hashCode(element) & 0x7F);
        b[free] = element;
        return true;
    }
}
