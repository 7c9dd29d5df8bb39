// Stand-in for a renamed UI-toolkit internal: a background node (shape, last outline).
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public class BackgroundNode {
    public Shape shape;
    public Object lastOutline;

    public interface Shape {
        /** The outline for a packed size, a layout direction and a density. */
        Object createOutline(long size, LayoutDirection direction, DrawScope density);
    }
}
