package unnamed;

/* Stand-in for a renamed UI-toolkit internal: color equality. */
public final class ColorUtils {
    public static boolean colorsEqual(long a, long b) {
        return a == b;
    }
}
