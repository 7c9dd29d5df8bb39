/*
 * Checks KindedValue.invoke: kind 0 returns the value read from the State, and kind 1 returns the
 * simple class name of its receiver.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.compose.runtime.State;
import java.util.ArrayList;
import org.junit.Test;

public class KindedValueTest {
    @Test
    public void kindZeroReadsTheStateOthersTheClassName() {
        State state = () -> 7;
        assertEquals(7, new KindedValue(state, State.class, "value", "getValue()", 0, (byte) 0).invoke());
        assertEquals("ArrayList", new KindedValue(new ArrayList(), Object.class, "name", "name()", 0, (byte) 1).invoke());
    }
}
