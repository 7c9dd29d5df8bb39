// Stand-in for a renamed UI-toolkit internal: a layout node (layout direction, node chain).
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public class LayoutNode {
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public NodeChain nodes;
}
