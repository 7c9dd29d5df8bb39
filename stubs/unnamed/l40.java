// Stand-in for a renamed UI-toolkit internal: a measure result.
package unnamed;

import java.util.Map;

public final class l40 {
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final q2 placement;

    public l40(int width, int height, Map alignmentLines, q2 placement) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placement = placement;
    }
}
