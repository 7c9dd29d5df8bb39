package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCreationCallbacks extends ql {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Throws NullPointerException here if activity is null.
        activity.getClass();
        // Reading the static field makes sure bg0 is initialized first.
        int unused = bg0.d;
        zf0.b(activity);
    }
}
