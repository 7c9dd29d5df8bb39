/*
 * Checks IntObjectHashMap lookup, equality, hashCode and toString on tables built by hand. map()
 * hashes and probes each key itself and packs the control bytes eight to a long, so every key sits
 * in a known slot.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class IntObjectHashMapTest {
    // Capacity 7: slots 0-6, sentinel 7, bytes 8-14 clone 0-6 for probes past the end.
    static IntObjectHashMap map(Object... kv) {
        IntObjectHashMap m = new IntObjectHashMap() {};
        m.capacityMask = 7;
        m.keys = new int[7];
        m.values = new Object[7];
        int[] ctl = new int[16];
        // 0x80 marks a free slot; the probe loop below passes over any slot not holding it and
        // never stops on sentinel 7.
        java.util.Arrays.fill(ctl, 0x80);
        ctl[7] = 0xFF;
        for (int i = 0; i < kv.length; i += 2) {
            // Worked result: 1 starts in slot 2 and 2 in slot 5. 5 also starts in slot 5 and moves
            // on to 6, and 3 starts at 7 and wraps to 0.
            int k = (Integer) kv[i], h = k * 0xCC9E2D51, s;
            h ^= h << 16;
            for (s = h >>> 7 & 7; s == 7 || ctl[s] != 0x80; s = s + 1 & 7) ;
            // The low 7 hash bits become the slot's control byte.
            ctl[s] = ctl[s + 8] = h & 0x7F;
            m.keys[s] = k;
            m.values[s] = kv[i + 1];
            m.size++;
        }
        m.controlBytes = new long[2];
        // Control byte i goes into byte i & 7 of long i >> 3, lowest byte first.
        for (int i = 0; i < 16; i++) m.controlBytes[i >> 3] |= (long) ctl[i] << (i & 7) * 8;
        return m;
    }

    // 2 and 5 share a start slot; 3 starts on the sentinel and wraps to slot 0.
    final IntObjectHashMap m = map(1, "a", 2, null, 5, "c", 3, "d");

    @Test
    public void lookupProbesPastCollisionsAndWraps() {
        assertEquals("c", m.getValue(5));
        assertEquals("d", m.getValue(3));
        assertTrue(m.containsKey(2));
        assertNull(m.getValue(2));
        assertFalse(m.containsKey(4));
    }

    @Test
    public void equalityAndHashIgnoreSlotOrder() {
        IntObjectHashMap other = map(3, "d", 5, "c", 2, null, 1, "a");
        assertEquals(m, other);
        assertEquals(m.hashCode(), other.hashCode());
        // Each entry adds its key XOR its value's hash, with null counting as 0, so 2=null adds
        // just 2.
        assertEquals((1 ^ "a".hashCode()) + 2 + (5 ^ "c".hashCode()) + (3 ^ "d".hashCode()), m.hashCode());
        // These three maps differ from m by one key, by one value and by one missing entry.
        assertNotEquals(m, map(1, "a", 4, null, 5, "c", 3, "d"));
        assertNotEquals(m, map(1, "a", 2, null, 5, "x", 3, "d"));
        assertNotEquals(m, map(1, "a", 2, null, 5, "c"));
    }

    @Test
    public void textListsEntriesBySlot() {
        // The order follows slots 0, 2, 5 and 6 from the trace in map().
        assertEquals("{3=d, 1=a, 2=null, 5=c}", m.toString());
        assertEquals("{}", map().toString());
        IntObjectHashMap self = map(7, null);
        // Key 7 lands in slot 2, so its value becomes the map itself and prints as (this).
        self.values[2] = self;
        assertEquals("{7=(this)}", self.toString());
    }
}
