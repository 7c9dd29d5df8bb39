package unnamed;

import java.util.ArrayList;

public final class ItemList implements ItemSource {

    public final ArrayList value;

    public final String logNecessity;

    /**
     * The two int arguments are accepted but never stored.
     */
    public ItemList(ArrayList arrayList, int i, int i2, String str) {
        this.value = arrayList;
        this.logNecessity = str;
    }
}
