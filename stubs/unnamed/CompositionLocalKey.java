// Stand-in for a renamed UI-toolkit internal: a composition local key.
package unnamed;

public final class CompositionLocalKey {
    public static final CompositionLocalKey INSTANCE = new CompositionLocalKey();
}
