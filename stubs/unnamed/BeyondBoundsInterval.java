// Stand-in for a renamed UI-toolkit internal: a beyond-bounds interval (first and last index).
package unnamed;

public final class BeyondBoundsInterval {
    public final int start;
    public final int end;

    public BeyondBoundsInterval(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
