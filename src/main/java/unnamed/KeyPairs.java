/*
 * Builds Density objects that each hold a pair of Key values. DEFAULT_PAIR keeps one pair built
 * from byte codes 8 and 25, and the static block builds eight more pairs from consecutive byte
 * codes 9 through 24 when the class loads.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public abstract class KeyPairs {

    public static final Density DEFAULT_PAIR = newPair(new KeyCode((byte) 8), new KeyCode((byte) 25));

    static {
        newPair(new KeyCode((byte) 9), new KeyCode((byte) 10));
        newPair(new KeyCode((byte) 11), new KeyCode((byte) 12));
        newPair(new KeyCode((byte) 13), new KeyCode((byte) 14));
        newPair(new KeyCode((byte) 15), new KeyCode((byte) 16));
        newPair(new KeyCode((byte) 17), new KeyCode((byte) 18));
        newPair(new KeyCode((byte) 19), new KeyCode((byte) 20));
        newPair(new KeyCode((byte) 21), new KeyCode((byte) 22));
        newPair(new KeyCode((byte) 23), new KeyCode((byte) 24));
    }

    /**
     * Creates a Density with byte code 21 and fills first and second. It then issues a store-store
     * fence, so both field writes are ordered before any later store that publishes the returned
     * reference.
     */
    public static final Density newPair(Key eti, Key etd) {
        Density keyPair = new Density((byte) 21);
        keyPair.first = eti;
        keyPair.second = etd;

        VarHandle.storeStoreFence();
        return keyPair;
    }
}
