// Stand-in for a renamed UI-toolkit internal: a composition local key.
package unnamed;

public final class lc0 {
    public static final lc0 a = new lc0();
}
