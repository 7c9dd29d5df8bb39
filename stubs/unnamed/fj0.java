// Stand-in for a renamed UI-toolkit internal: a scroll observation (node id d, last values f and
// g, axis ranges h and i).
package unnamed;

public final class fj0 {
    public int d;
    public Float f;
    public Float g;
    public cj0 h;
    public cj0 i;
}
