// Stand-in for a renamed UI-toolkit internal: a focus element (state a, properties b, handler c).
package unnamed;

import java.util.Map;

public final class xz {
    public final zh0 a;
    public final Map b;
    public final yh0 c;

    public xz(zh0 state, Map properties, yh0 handler) {
        this.a = state;
        this.b = properties;
        this.c = handler;
    }
}
