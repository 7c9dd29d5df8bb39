// Stand-in for a renamed UI-toolkit internal: focus helpers.
package unnamed;

public final class FocusSupport {
    public static FocusNode nodeOf(FocusModifier modifier) {
        return modifier.node;
    }
}
