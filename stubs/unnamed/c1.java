// Stand-in for a renamed UI-toolkit internal: an accessibility node info wrapper.
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class c1 {
    public final AccessibilityNodeInfo a;

    public c1(AccessibilityNodeInfo info) {
        this.a = info;
    }
}
