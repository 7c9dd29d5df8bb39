package unnamed;

import android.view.WindowInsets;

/* Stand-in for a renamed UI-toolkit internal: the per-version implementation behind the insets wrapper. */
public abstract class InsetsImpl {
    public final InsetsCompat host;
    public final WindowInsets insets;

    public InsetsImpl(InsetsCompat host, WindowInsets insets) {
        this.host = host;
        this.insets = insets;
    }

    public abstract InsetsCompat consumeStable();

    public abstract InsetsCompat consumeSystemWindow();

    public abstract EdgeInsets stableInsets();

    public abstract boolean isConsumed();
}
