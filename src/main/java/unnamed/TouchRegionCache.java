/*
 * Abstract base holding two 10-slot arrays of Rect arrays, plus a configuration hook. Each
 * constructor calls the subclass's configure before the subclass's own field initializers run, so
 * configure must not rely on them. The no-argument constructor first builds a TouchConfig whose
 * owner refers back to that same config.
 */
package unnamed;

import android.graphics.Rect;

public abstract class TouchRegionCache {

    public final Rect[][] leftRects = new Rect[10][];

    public final Rect[][] rightRects = new Rect[10][];

    public TouchRegionCache(TouchConfig config) {
        configure(config);
    }

    public abstract TouchConfig newConfig();

    public abstract void configure(TouchConfig settings);

    public final void reset() {
    }

    public TouchRegionCache() {
        this(createConfig());
    }

    private static TouchConfig createConfig() {
        TouchConfig touchConfig = new TouchConfig();
        touchConfig.owner = new ConfigOwner(touchConfig);
        return touchConfig;
    }
}
