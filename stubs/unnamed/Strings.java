package unnamed;

/* Stand-in for a renamed UI-toolkit internal: string concatenation. */
public final class Strings {
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
