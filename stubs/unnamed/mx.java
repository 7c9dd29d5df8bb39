// Stand-in for a renamed UI-toolkit internal: a draw scope (canvas area d, layout direction).
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public class mx {
    public final Area d = new Area();
    public LayoutDirection direction = LayoutDirection.Ltr;

    public final LayoutDirection getLayoutDirection() {
        return direction;
    }

    public static final class Area {
        public long size;

        public final long d() {
            return size;
        }
    }
}
