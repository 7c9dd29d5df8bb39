package unnamed;

/**
 * Lookup table for switches over gx, indexed by ordinal; 0 means no case.
 */
public abstract class StateSwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$gx;

    static {
        // Sized to values() so that indexing by any ordinal stays in range.
        int[] map = new int[gx.values().length];
        // NoSuchFieldError is ignored so that the class still loads when a constant is absent at
        // run time.
        try {
            gx measuring = gx.Measuring;
            map[4] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$gx = map;
    }
}
