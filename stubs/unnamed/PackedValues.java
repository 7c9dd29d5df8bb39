package unnamed;

/* Stand-in for a renamed UI-toolkit internal: comparison of packed values. */
public final class PackedValues {
    public static boolean same(long a, long b) {
        return a == b;
    }
}
