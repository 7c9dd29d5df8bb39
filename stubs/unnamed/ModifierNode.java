// Stand-in for a renamed UI-toolkit internal: a modifier node (kind bits, children's kind bits,
// parent and child links, attached flag, and the layout node it sits in).
package unnamed;

public class ModifierNode {
    public int kindSet;
    public int aggregateChildKindSet;
    public ModifierNode parent;
    public ModifierNode child;
    public boolean isAttached;
    public LayoutNode layoutNode;
}
