package unnamed

import android.content.Context

/**
 * A game's state for the screen: its installed version code, or null when not installed. With
 * reset the package's last reported install result is dropped first.
 */
fun loadState(reset: Boolean, app: AppInfo, context: Context): Long? {
    if (reset) InstallReporter.results.remove(app.info.packageName)
    return InstallReporter.getInstalledVersionCode(context, app.info.packageName)
}
