// Stand-in for a renamed UI-toolkit internal: builds a rectangle from a packed offset and size.
package unnamed;

import androidx.compose.ui.geometry.Rect;

public final class Rects {
    public static Rect fromOffsetAndSize(long offset, long size) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) offset);
        return new Rect(x, y, x + Float.intBitsToFloat((int) (size >> 32)), y + Float.intBitsToFloat((int) size));
    }
}
