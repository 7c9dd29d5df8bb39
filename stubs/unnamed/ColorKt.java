package unnamed;

/* Stand-in for a renamed UI-toolkit internal: color helpers; an sRGB color keeps ARGB in its upper 32 bits. */
public final class ColorKt {
    public static int seed;

    public static float alpha(long color) {
        return ((color >>> 56) & 0xFF) / 255.0F;
    }

    public static long copy(long color, float alpha) {
        return (color & 0x00FFFFFFFFFFFFFFL) | ((long) Math.round(alpha * 255.0F) << 56);
    }

    public static String colorToString(long color) {
        return String.format("Color(%08X)", color >>> 32);
    }
}
