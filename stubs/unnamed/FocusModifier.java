// Stand-in for a renamed UI-toolkit internal: a focus modifier and the node it sits on.
package unnamed;

public final class FocusModifier {
    public boolean focusable;
    public FocusNode node;
}
