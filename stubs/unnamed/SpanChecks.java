// Stand-in for a renamed UI-toolkit internal: span checks.
package unnamed;

import android.text.Spanned;

public final class SpanChecks {
    public static boolean hasSpan(Spanned text, Class type) {
        return text.nextSpanTransition(-1, text.length(), type) != text.length();
    }
}
