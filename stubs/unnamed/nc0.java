// Stand-in for a renamed UI-toolkit internal: a placeable (width d, height e).
package unnamed;

public class nc0 {
    public final int d;
    public final int e;

    public nc0(int width, int height) {
        this.d = width;
        this.e = height;
    }
}
