// Stand-in for a renamed UI-toolkit internal: reads a composition local's value at a node.
package unnamed;

public final class kg {
    public static Object x(bo node, lc0 local) {
        return node.locals.get(local);
    }
}
