// Stand-in for a renamed UI-toolkit internal: a layout node (layout direction A, node chain G).
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public class kx {
    public LayoutDirection A = LayoutDirection.Ltr;
    public x70 G;
}
