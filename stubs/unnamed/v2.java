// Stand-in for a renamed UI-toolkit internal: the compose host view; h hands a key event to the
// View's own dispatch.
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

public class v2 extends View {
    public v2(Context context) {
        super(context);
    }

    public static boolean h(v2 view, KeyEvent event) {
        return view.dispatchKeyEvent(event);
    }
}
