// Stand-in for a renamed UI-toolkit internal: focus state checks.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FocusChecks {
    public static boolean isFocusable(FocusModifier modifier) {
        return modifier.focusable;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Continuation suspendOf(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
