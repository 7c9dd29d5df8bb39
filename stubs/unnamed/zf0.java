package unnamed;

import android.app.Activity;
import androidx.lifecycle.ReportFragment;

/* Stand-in for a renamed AndroidX internal: hands on to the lifecycle report fragment. */
public final class zf0 {
    public static void b(Activity activity) {
        ReportFragment.injectIfNeededIn(activity);
    }
}
