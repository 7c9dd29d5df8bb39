// Stand-in for a renamed UI-toolkit internal: a node whose p0 gives its current value.
package unnamed;

public class yn {
    public Object value;

    public final Object p0() {
        return value;
    }
}
