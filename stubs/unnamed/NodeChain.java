// Stand-in for a renamed UI-toolkit internal: a layout node's modifier node chain (tail, and head
// carrying the chain's kind bits).
package unnamed;

public final class NodeChain {
    public ModifierNode tail;
    public ModifierNode head;
}
