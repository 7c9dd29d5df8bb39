// Stands in for a renamed Kotlin stdlib object: the empty map.
package unnamed;

import java.util.Map;

public final class wl {
    public static final Map d = kotlin.collections.MapsKt.emptyMap();
}
