// Stand-in for a renamed UI-toolkit internal: a semantics node a with its bounds b.
package unnamed;

import android.graphics.Rect;

public final class hk0 {
    public fk0 a;
    public Rect b = new Rect();
}
