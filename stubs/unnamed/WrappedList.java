// Stand-in for a renamed UI-toolkit internal: a list view over a target list.
package unnamed;

public final class WrappedList {
    public ItemList target;
}
