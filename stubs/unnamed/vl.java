// Stands in for a renamed Kotlin stdlib object: the empty list.
package unnamed;

import java.util.List;

public final class vl {
    public static final List d = kotlin.collections.CollectionsKt.emptyList();
}
