// Stand-in for a renamed UI-toolkit internal: a delegating node and its first delegate.
package unnamed;

public class DelegatingNode extends ModifierNode {
    public ModifierNode delegate;
}
