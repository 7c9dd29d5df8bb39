/*
 * Modifier element carrying one width. createNode builds a WidthNode from it, and updateNode
 * rewrites an existing node the same way, so both paths leave the same width and specified=true.
 * Equality and hashing use only the width.
 */
package unnamed;

public final class WidthSpec extends NodeElement {

    public final float width;

    public WidthSpec(float requestedWidth) {
        width = requestedWidth;
    }

    @Override
    public final ModifierNode createNode() {
        WidthNode nodes = new WidthNode();
        nodes.width = width;
        nodes.specified = true;
        return nodes;
    }

    @Override
    public final void updateNode(ModifierNode node) {
        // Casts without checking: the node passed in must be a WidthNode, such as one from
        // createNode, or a ClassCastException follows.
        WidthNode e = (WidthNode) node;
        e.width = width;
        e.specified = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        WidthSpec element = other instanceof WidthSpec ? (WidthSpec) other : null;
        // Compares with float ==, so a NaN width is never equal to another, and 0.0 equals -0.0.
        return element != null && width == element.width;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(width) * 31 + 1231;
    }
}
