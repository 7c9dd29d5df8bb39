// Stand-in for a renamed UI-toolkit internal: a layout modifier node.
package unnamed;

public interface LayoutModifierNode {
    MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints);
}
