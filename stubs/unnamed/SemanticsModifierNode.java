// Stand-in for a renamed UI-toolkit internal: a semantics node that may merge its descendants and
// applies its semantics to a configuration.
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public interface SemanticsModifierNode {
    boolean getShouldMergeDescendantSemantics();

    void applySemantics(SemanticsPropertyReceiver receiver);
}
