package unnamed;

import android.view.View;
import android.view.WindowInsets;

/* Stand-in for a renamed UI-toolkit internal: the compat wrapper of platform window insets. */
public final class InsetsCompat {
    public final WindowInsets insets;

    public InsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static InsetsCompat wrap(View view, WindowInsets insets) {
        return new InsetsCompat(insets);
    }
}
