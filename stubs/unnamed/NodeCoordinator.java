// Stand-in for a renamed UI-toolkit internal: a node coordinator (packed measured size, tail node).
package unnamed;

public class NodeCoordinator {
    public long measuredSize;
    public ModifierNode tail;

    public final ModifierNode getTail() {
        return tail;
    }
}
