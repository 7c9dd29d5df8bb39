// Stand-in for a renamed UI-toolkit internal: the compose host view; superDispatchKeyEvent hands a
// key event to the View's own dispatch.
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

public class ComposeHostView extends View {
    public ComposeHostView(Context context) {
        super(context);
    }

    public static boolean superDispatchKeyEvent(ComposeHostView view, KeyEvent event) {
        return view.dispatchKeyEvent(event);
    }
}
