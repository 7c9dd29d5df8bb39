// Stand-in for a renamed UI-toolkit internal: a growable vector (content a, size c).
package unnamed;

public final class y60 {
    public Object[] a;
    public int c;

    public y60(Object[] content) {
        this.a = content;
    }

    public final void b(Object element) {
        if (c == a.length) {
            a = java.util.Arrays.copyOf(a, Math.max(16, c * 2));
        }
        a[c++] = element;
    }
}
