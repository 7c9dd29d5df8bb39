/*
 * Holds a white point as chromaticity coordinates x and y, compared and hashed by their float
 * values through Float.compare and Float.hashCode.
 */
package unnamed;

public final class WhitePoint {
    public final float x;
    public final float y;

    public WhitePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float[] toXyz() {
        // Scales to XYZ with Y = 1, so X = x / y and Z = (1 - x - y) / y; e.g. x 0.3127, y 0.3290
        // gives about 0.9505, 1, 1.0891.
        float fz = 1f - x - y;
        return new float[]{x / y, 1f, fz / y};
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WhitePoint)) {
            return false;
        }
        WhitePoint point = (WhitePoint) other;
        if (Float.compare(x, point.x) != 0) {
            return false;
        }
        return Float.compare(y, point.y) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(x) * 31;
        return Float.hashCode(y) + result;
    }

    @Override
    public final String toString() {
        return "WhitePoint(x=" + x + ", y=" + y + ")";
    }
}
