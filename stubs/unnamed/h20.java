// Stand-in for a renamed UI-toolkit internal: a measure scope; M builds the measure result.
package unnamed;

import java.util.Map;

public class h20 {
    public final l40 M(int width, int height, Map alignmentLines, q2 placement) {
        return new l40(width, height, alignmentLines, placement);
    }
}
