// Stand-in for a renamed UI-toolkit internal: a measure scope; layout builds the measure result.
package unnamed;

import java.util.Map;

public class MeasureScope {
    public final MeasureResult layout(int width, int height, Map alignmentLines, PlacementBlock placement) {
        return new MeasureResult(width, height, alignmentLines, placement);
    }
}
