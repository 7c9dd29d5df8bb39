// Stand-in for a renamed UI-toolkit internal: a reference wrapper; a is the wrapped object.
package unnamed;

public final class zq {
    public final Object a;

    public zq(Object wrapped) {
        this.a = wrapped;
    }
}
