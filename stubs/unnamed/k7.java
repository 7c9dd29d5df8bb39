// Stand-in for a renamed UI-toolkit internal: a background node (shape u, last outline z).
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public class k7 {
    public Shape u;
    public Object z;

    public interface Shape {
        /** The outline for a packed size, a layout direction and a density. */
        Object a(long size, LayoutDirection direction, mx density);
    }
}
