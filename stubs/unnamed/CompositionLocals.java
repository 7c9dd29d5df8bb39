// Stand-in for a renamed UI-toolkit internal: reads a composition local's value at a node.
package unnamed;

public final class CompositionLocals {
    public static Object currentValueOf(LocalConsumerNode node, CompositionLocalKey local) {
        return node.locals.get(local);
    }
}
