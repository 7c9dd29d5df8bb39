package unnamed;

/* Stand-in for a renamed UI-toolkit internal: the node of a width modifier. */
public final class WidthNode extends ModifierNode {
    public float width;
    public boolean specified;
}
