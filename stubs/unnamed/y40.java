// Stand-in for a renamed UI-toolkit internal: a modifier node (kind bits f, children's bits g,
// chain links h and i, attached flag q, and the layout node it sits in).
package unnamed;

public class y40 {
    public int f;
    public int g;
    public y40 h;
    public y40 i;
    public boolean q;
    public kx layoutNode;
}
