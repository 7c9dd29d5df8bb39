// Stand-in for a renamed UI-toolkit internal: a scroll axis range; value gives the current value.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ScrollAxisRange {
    public final Function0 value;

    public ScrollAxisRange(Function0 value) {
        this.value = value;
    }
}
