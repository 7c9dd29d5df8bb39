// Stand-in for a renamed UI-toolkit internal: a collection view over a target list.
package unnamed;

public final class WrappedCollection {
    public ItemList target;
}
