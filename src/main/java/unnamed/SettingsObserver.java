/*
 * Each change notification, whatever its flag or URI, forwards Unit to the stored Callback. The
 * Handler passed to the superclass decides which thread delivers the change.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import kotlin.Unit;

public final class SettingsObserver extends ContentObserver {

    public final Callback onUpdated;

    public SettingsObserver(Callback callback, Handler handler) {
        super(handler);
        onUpdated = callback;
    }

    @Override
    public final void onChange(boolean flag, Uri uri) {
        onUpdated.accept(Unit.INSTANCE);
    }
}
