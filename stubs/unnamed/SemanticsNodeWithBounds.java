// Stand-in for a renamed UI-toolkit internal: a semantics node with its adjusted bounds.
package unnamed;

import android.graphics.Rect;

public final class SemanticsNodeWithBounds {
    public SemanticsNode semanticsNode;
    public Rect adjustedBounds = new Rect();
}
