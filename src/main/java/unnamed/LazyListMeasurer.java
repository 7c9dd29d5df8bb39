package unnamed;

import androidx.compose.foundation.gestures.Orientation;

import java.lang.invoke.VarHandle;

public final class LazyListMeasurer extends y40 implements cx {
    public static final hy defaultInstance = new hy();
    public fz layoutState;
    public r8 scrollState;
    public Orientation orientation;

    @Override
    public final l40 G(h20 layoutScope, f40 measurable, long constraints) {
        nc0 placeable = measurable.e(constraints);
        int width = placeable.d;
        int height = placeable.e;
        q2 placementBlock = new q2((byte) 2);
        placementBlock.e = placeable;
        // Orders the write to placementBlock.e before the block is handed on, so a reader that
        // sees the block also sees the placeable.
        VarHandle.storeStoreFence();
        return layoutScope.M(width, height, wl.d, placementBlock);
    }

    /**
     * Directions 5 and 6 only apply to non-horizontal lists, 3 and 4 only to non-vertical ones,
     * and 1 and 2 to both. Any other value is reported through g6.o and answers false.
     */
    public final boolean hasItemsBeyondInDirection(fy beyondBoundsInfo, int i) {
        if (i == 5 || i == 6) {
            if (this.orientation == Orientation.Horizontal) {
                return false;
            }
        } else if (i != 3 && i != 4) {
            if (i != 1 && i != 2) {
                g6.o("Lazy list does not support beyond bounds layout for the specified direction");
                return false;
            }
        } else if (this.orientation == Orientation.Vertical) {
            return false;
        }
        // Reverse directions ask whether b is below the last index (count minus one). Forward
        // directions ask whether a is past the first item.
        return isReverseDirection(i) ? beyondBoundsInfo.b < this.layoutState.a.d().o - 1 : beyondBoundsInfo.a > 0;
    }

    /**
     * 1 and 5 are forward and 2 and 6 are reverse. 3 and 4 depend on the ordinal of c40.E(this).A,
     * with opposite meanings: 3 is reverse only at ordinal 1, and 4 only at ordinal 0.
     */
    public final boolean isReverseDirection(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return true;
        }
        if (i == 5) {
            return false;
        }
        if (i == 6) {
            return true;
        }
        if (i == 3) {
            int i2 = c40.E(this).A.ordinal();
            if (i2 == 0) {
                return false;
            }
            if (i2 == 1) {
                return true;
            }
            // Any other ordinal goes to g6.k() and then falls through to false.
            g6.k();
        } else if (i == 4) {
            int i3 = c40.E(this).A.ordinal();
            if (i3 == 0) {
                return true;
            }
            if (i3 == 1) {
                return false;
            }
            g6.k();
        } else {
            g6.o("Lazy list does not support beyond bounds layout for the specified direction");
        }
        return false;
    }
}
