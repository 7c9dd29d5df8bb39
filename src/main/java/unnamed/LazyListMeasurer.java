package unnamed;

import androidx.compose.foundation.gestures.Orientation;

import java.lang.invoke.VarHandle;

import kotlin.collections.MapsKt;

public final class LazyListMeasurer extends ModifierNode implements LayoutModifierNode {
    public static final DefaultBeyondBoundsScope defaultInstance = new DefaultBeyondBoundsScope();
    public BeyondBoundsState layoutState;
    public LazyListState scrollState;
    public Orientation orientation;

    @Override
    public final MeasureResult measure(MeasureScope layoutScope, Measurable measurable, long constraints) {
        Placeable placeable = measurable.measure(constraints);
        int width = placeable.width;
        int height = placeable.height;
        PlacementBlock placementBlock = new PlacementBlock((byte) 2);
        placementBlock.placeable = placeable;
        // Orders the write of the placeable before the block is handed on, so a reader that
        // sees the block also sees the placeable.
        VarHandle.storeStoreFence();
        return layoutScope.layout(width, height, MapsKt.emptyMap(), placementBlock);
    }

    /**
     * Directions 5 and 6 only apply to non-horizontal lists, 3 and 4 only to non-vertical ones,
     * and 1 and 2 to both. Any other value is reported as unsupported and answers false.
     */
    public final boolean hasItemsBeyondInDirection(BeyondBoundsInterval beyondBoundsInfo, int i) {
        if (i == 5 || i == 6) {
            if (this.orientation == Orientation.Horizontal) {
                return false;
            }
        } else if (i != 3 && i != 4) {
            if (i != 1 && i != 2) {
                ErrorHelpers.unsupported("Lazy list does not support beyond bounds layout for the specified direction");
                return false;
            }
        } else if (this.orientation == Orientation.Vertical) {
            return false;
        }
        // Reverse directions ask whether end is below the last index (count minus one). Forward
        // directions ask whether start is past the first item.
        return isReverseDirection(i) ? beyondBoundsInfo.end < this.layoutState.state.getLayoutInfo().totalItemsCount - 1 : beyondBoundsInfo.start > 0;
    }

    /**
     * 1 and 5 are forward and 2 and 6 are reverse. 3 and 4 follow the layout direction's ordinal,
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
            int i2 = NodeHelpers.requireLayoutNode(this).layoutDirection.ordinal();
            if (i2 == 0) {
                return false;
            }
            if (i2 == 1) {
                return true;
            }
            // Any other ordinal goes to ErrorHelpers.noWhenBranchMatched() and then falls through
            // to false.
            ErrorHelpers.noWhenBranchMatched();
        } else if (i == 4) {
            int i3 = NodeHelpers.requireLayoutNode(this).layoutDirection.ordinal();
            if (i3 == 0) {
                return true;
            }
            if (i3 == 1) {
                return false;
            }
            ErrorHelpers.noWhenBranchMatched();
        } else {
            ErrorHelpers.unsupported("Lazy list does not support beyond bounds layout for the specified direction");
        }
        return false;
    }
}
