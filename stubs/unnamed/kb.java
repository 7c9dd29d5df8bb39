// Stands in for a renamed Kotlin stdlib function: a list concatenation (Collection.plus).
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class kb {
    public static List X(Collection first, Iterable second) {
        ArrayList list = new ArrayList(first);
        for (Object item : second) {
            list.add(item);
        }
        return list;
    }
}
