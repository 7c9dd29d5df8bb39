// Stand-in for a renamed UI-toolkit internal: a found source location (path a, composition b).
package unnamed;

import java.util.List;

public final class kd {
    public final List a;
    public final Object b;

    public kd(List path, Object composition) {
        this.a = path;
        this.b = composition;
    }
}
