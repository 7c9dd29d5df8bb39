// Stand-in for a renamed UI-toolkit internal: argument checks.
package unnamed;

public final class Checks {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
