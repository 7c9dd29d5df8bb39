// Stand-in for a renamed UI-toolkit internal: a composition (slot table c, A its own path, C its
// identity).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class uq {
    public xl0 c;
    public Object C;
    public List path = new ArrayList();

    public final List A() {
        return path;
    }
}
