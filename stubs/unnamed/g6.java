// Stand-in for a renamed UI-toolkit internal: the toolkit's throw helpers.
package unnamed;

import java.util.NoSuchElementException;

public final class g6 {
    public static void n() {
        throw new NoSuchElementException();
    }

    /** Reports a when-branch that no case covers. */
    public static void k() {
        System.err.println("no branch for this value");
    }

    /** Reports an unsupported request. */
    public static void o(String message) {
        System.err.println(message);
    }
}
