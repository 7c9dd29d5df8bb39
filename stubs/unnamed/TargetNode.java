// Stand-in for a renamed UI-toolkit internal: a node that receives input events.
package unnamed;

public class TargetNode {
    public boolean attached;
    public Object detachCallback;

    /** Returns whether the event was handled; finalPass tells the final pass from the main one. */
    public boolean onEvent(InternalPointerEvent event, boolean finalPass) {
        return false;
    }

    public void onCancel() {
    }
}
