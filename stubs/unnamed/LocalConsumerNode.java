// Stand-in for a renamed UI-toolkit internal: a node that reads composition locals.
package unnamed;

import java.util.HashMap;

public class LocalConsumerNode {
    public final HashMap<CompositionLocalKey, Object> locals = new HashMap<>();
}
