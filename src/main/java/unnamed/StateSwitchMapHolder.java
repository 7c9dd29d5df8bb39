package unnamed;

/**
 * Lookup table for switches over LayoutState, indexed by ordinal; 0 means no case.
 */
public abstract class StateSwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$LayoutState;

    static {
        // Sized to values() so that indexing by any ordinal stays in range.
        int[] map = new int[LayoutState.values().length];
        // NoSuchFieldError is ignored so that the class still loads when a constant is absent at
        // run time.
        try {
            map[LayoutState.Measuring.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LayoutState = map;
    }
}
