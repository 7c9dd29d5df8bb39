// Stand-in for a renamed UI-toolkit internal: builds a rectangle from a packed offset and size.
package unnamed;

public final class t40 {
    public static gf0 a(long offset, long size) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) offset);
        return new gf0(x, y, x + Float.intBitsToFloat((int) (size >> 32)), y + Float.intBitsToFloat((int) size));
    }
}
