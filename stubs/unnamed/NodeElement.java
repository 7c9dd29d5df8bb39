package unnamed;

/* Stand-in for a renamed UI-toolkit internal: a modifier element that creates and updates its node. */
public abstract class NodeElement {
    public abstract ModifierNode createNode();

    public abstract void updateNode(ModifierNode node);
}
