/*
 * Lifecycle callback that, for every created activity, calls ReportFragment.injectIfNeededIn on
 * it; a null activity fails at getClass first.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import androidx.lifecycle.EmptyActivityLifecycleCallbacks;
import androidx.lifecycle.ReportFragment;

public final class ActivityCreationCallbacks extends EmptyActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activity.getClass();
        ReportFragment.injectIfNeededIn(activity);
    }
}
