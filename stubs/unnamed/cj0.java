// Stand-in for a renamed UI-toolkit internal: a scroll axis range; a gives the current value.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class cj0 {
    public final Function0 a;

    public cj0(Function0 value) {
        this.a = value;
    }
}
