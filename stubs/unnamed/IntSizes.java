// Stand-in for a renamed UI-toolkit internal: turns a packed int size into a packed float size.
package unnamed;

public final class IntSizes {
    public static long toSize(long intSize) {
        long width = Float.floatToRawIntBits((float) (int) (intSize >> 32));
        long height = Float.floatToRawIntBits((float) (int) intSize);
        return (width << 32) | (height & 0xffffffffL);
    }
}
