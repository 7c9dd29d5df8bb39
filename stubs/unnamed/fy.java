// Stand-in for a renamed UI-toolkit internal: a beyond-bounds interval (first a, last b).
package unnamed;

public final class fy {
    public final int a;
    public final int b;

    public fy(int first, int last) {
        this.a = first;
        this.b = last;
    }
}
