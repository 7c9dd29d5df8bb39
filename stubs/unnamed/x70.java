// Stand-in for a renamed UI-toolkit internal: a layout node's modifier node chain (e first, f head
// carrying the chain's kind bits).
package unnamed;

public final class x70 {
    public y40 e;
    public y40 f;
}
