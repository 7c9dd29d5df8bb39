/*
 * Java-facing wrappers over Kotlin's collection functions.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtils {
    /**
     * Kotlin's toSet keeps first-seen order and drops duplicates.
     */
    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> Collection<T> toCollection(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    /** Joins items with separator; a null prefix or postfix is empty, a null transform uses toString. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int defaults) {
        // A limit of -1 never truncates, so the "..." marker is never used. For example, items 1
        // and 2 with separator ", " and a null prefix and postfix give "1, 2".
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform);
    }

    private CollectionUtils() {}
}
