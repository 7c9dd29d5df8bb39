// Stand-in for a renamed UI-toolkit internal: a semantics node and its layout node.
package unnamed;

public final class SemanticsNode {
    public LayoutNode layoutNode;
}
