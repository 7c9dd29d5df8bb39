// Stand-in for a renamed UI-toolkit internal: a semantics node; c is its layout node.
package unnamed;

public final class fk0 {
    public kx c;
}
