/*
 * Checks the switch map over LayoutState: it has one slot per enum constant, holding 1 for
 * Measuring and 0 for every other value.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class StateSwitchMapHolderTest {
    @Test
    public void onlyMeasuringHasACase() {
        int[] expected = new int[LayoutState.values().length];
        expected[LayoutState.Measuring.ordinal()] = 1;
        assertArrayEquals(expected, StateSwitchMapHolder.$SwitchMap$unnamed$LayoutState);
    }
}
