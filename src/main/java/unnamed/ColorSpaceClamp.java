package unnamed;

public final class ColorSpaceClamp {
    public static float clamp(float value, float min, float max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    private ColorSpaceClamp() {}
}
