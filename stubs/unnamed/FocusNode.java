// Stand-in for a renamed UI-toolkit internal: a layout node as focus ordering sees it.
package unnamed;

public class FocusNode {
    public final FocusNode up;
    public final int index;
    public int order;

    public FocusNode(FocusNode up, int index) {
        this.up = up;
        this.index = index;
    }

    public FocusNode parent() {
        return up;
    }

    /** Place among the parent's children. */
    public int childIndex() {
        return index;
    }
}
