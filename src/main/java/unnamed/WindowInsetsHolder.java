/*
 * Wraps platform WindowInsets. The consume methods return new wrapped insets with the stable or
 * system window insets consumed, isConsumed forwards to the platform, and stable insets are read
 * once into an EdgeInsets.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsHolder extends InsetsImpl {
    public EdgeInsets cachedStableInsets = null;

    public WindowInsetsHolder(InsetsCompat windowInsetsHostNotification, WindowInsets insets) {
        super(windowInsetsHostNotification, insets);
    }

    @Override
    public InsetsCompat consumeStable() {
        return InsetsCompat.wrap(null, this.insets.consumeStableInsets());
    }

    @Override
    public InsetsCompat consumeSystemWindow() {
        return InsetsCompat.wrap(null, this.insets.consumeSystemWindowInsets());
    }

    @Override
    public final EdgeInsets stableInsets() {
        EdgeInsets cachedStableInsets = this.cachedStableInsets;

        // Built from the four stable-inset getters on first use and kept afterwards. All zeros
        // yield the shared EdgeInsets.EMPTY.
        if (cachedStableInsets == null) {
            WindowInsets i = this.insets;
            cachedStableInsets = EdgeInsets.of(i.getStableInsetLeft(), i.getStableInsetTop(), i.getStableInsetRight(), i.getStableInsetBottom());
            this.cachedStableInsets = cachedStableInsets;
        }

        return cachedStableInsets;
    }

    @Override
    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
