// Stand-in for a renamed UI-toolkit internal: a node that reads composition locals.
package unnamed;

import java.util.HashMap;

public class bo {
    public final HashMap<lc0, Object> locals = new HashMap<>();
}
