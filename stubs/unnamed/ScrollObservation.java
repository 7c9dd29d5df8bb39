// Stand-in for a renamed UI-toolkit internal: a scroll observation (node, last values, ranges).
package unnamed;

public final class ScrollObservation {
    public int semanticsNodeId;
    public Float oldXValue;
    public Float oldYValue;
    public ScrollAxisRange horizontalScrollAxisRange;
    public ScrollAxisRange verticalScrollAxisRange;
}
