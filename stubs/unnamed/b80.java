// Stand-in for a renamed UI-toolkit internal: a node coordinator (packed size f, tail node).
package unnamed;

public class b80 {
    public long f;
    public y40 tail;

    public final y40 B0() {
        return tail;
    }
}
