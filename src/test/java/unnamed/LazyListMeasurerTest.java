/*
 * Tests LazyListMeasurer. Its beyond-bounds helpers answer from the orientation, the layout
 * direction and the item count in BeyondBoundsState. Its measure sizes the result to the measured
 * placeable.
 */
package unnamed;

import static androidx.compose.foundation.gestures.Orientation.Horizontal;
import static androidx.compose.foundation.gestures.Orientation.Vertical;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.unit.LayoutDirection;
import org.junit.Test;

public class LazyListMeasurerTest {
    /**
     * Builds a measurer with only what the helpers read: orientation, total item count and layout
     * direction.
     */
    private static LazyListMeasurer list(Orientation orientation, LayoutDirection direction, int count) {
        LazyListMeasurer list = new LazyListMeasurer();
        list.orientation = orientation;
        list.layoutState = new BeyondBoundsState();
        list.layoutState.state.info.totalItemsCount = count;
        list.layoutNode = new LayoutNode();
        list.layoutNode.layoutDirection = direction;
        return list;
    }

    @Test
    public void directionsAcrossTheOrientationHaveNoItems() {
        // Items 2 to 5 of 10 leave items on both sides, so any false below comes from the
        // direction, not from reaching an end.
        BeyondBoundsInterval middle = new BeyondBoundsInterval(2, 5);
        LazyListMeasurer vertical = list(Vertical, LayoutDirection.Ltr, 10);
        LazyListMeasurer horizontal = list(Horizontal, LayoutDirection.Ltr, 10);
        assertFalse(vertical.hasItemsBeyondInDirection(middle, 3));
        assertTrue(vertical.hasItemsBeyondInDirection(middle, 5));
        assertFalse(horizontal.hasItemsBeyondInDirection(middle, 6));
        assertTrue(horizontal.hasItemsBeyondInDirection(middle, 4));
        // Direction 7 also gives false, even with items before and after the interval.
        assertFalse(vertical.hasItemsBeyondInDirection(middle, 7));
    }

    @Test
    public void leftAndRightFollowTheLayoutDirection() {
        // With zero items, only orientation and layout direction decide these results.
        LazyListMeasurer ltr = list(Horizontal, LayoutDirection.Ltr, 0);
        LazyListMeasurer rtl = list(Horizontal, LayoutDirection.Rtl, 0);
        assertFalse(ltr.isReverseDirection(3));
        assertTrue(ltr.isReverseDirection(4));
        // Rtl swaps both answers.
        assertTrue(rtl.isReverseDirection(3));
        assertFalse(rtl.isReverseDirection(4));
    }

    @Test
    public void measureLaysOutAtThePlaceableSize() {
        Placeable placeable = new Placeable(30, 40);
        // The measurable ignores its constraints and returns the fixed 30 by 40 placeable.
        MeasureResult result = new LazyListMeasurer().measure(new MeasureScope(), constraints -> placeable, 0L);
        assertEquals(30, result.width);
        assertEquals(40, result.height);
        assertSame(placeable, result.placement.placeable);
    }
}
