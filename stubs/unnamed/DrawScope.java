// Stand-in for a renamed UI-toolkit internal: a draw scope (draw context with the canvas size,
// layout direction).
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public class DrawScope {
    public final DrawContext drawContext = new DrawContext();
    public LayoutDirection direction = LayoutDirection.Ltr;

    public final LayoutDirection getLayoutDirection() {
        return direction;
    }

    public static final class DrawContext {
        public long size;

        public final long getSize() {
            return size;
        }
    }
}
