// Stand-in for a renamed UI-toolkit internal: a placement block; e is the placeable it places.
package unnamed;

public final class q2 {
    public final byte kind;
    public Object e;

    public q2(byte kind) {
        this.kind = kind;
    }
}
