// Stand-in for a renamed UI-toolkit internal: a slot position (group a, slot b or null).
package unnamed;

public final class o80 {
    public final int a;
    public final Integer b;

    public o80(int group, Integer slot) {
        this.a = group;
        this.b = slot;
    }
}
