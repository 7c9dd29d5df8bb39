/*
 * Int wrapper with value-based equals and hashCode. of() sets the value, then fences stores so
 * that write is ordered before the new instance can be published.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class MotionAxis {
    public int value;

    public static final MotionAxis of(int value) {
        MotionAxis primaryDirectionalMotionAxis = new MotionAxis();
        primaryDirectionalMotionAxis.value = value;
        VarHandle.storeStoreFence();
        return primaryDirectionalMotionAxis;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = value;
        // Equal only to another MotionAxis holding the same int, so subclasses and other wrappers
        // never match.
        return obj instanceof MotionAxis && i == ((MotionAxis) obj).value;
    }

    @Override
    public final int hashCode() {
        // Matches equals, because instances equal by value share the same int hash.
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        return Strings.concat("IndirectPointerEventPrimaryDirectionalMotionAxis(value=", value, ")");
    }
}
