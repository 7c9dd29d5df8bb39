// Stand-in for a renamed UI-toolkit internal: the toolkit's throw helpers.
package unnamed;

import java.util.NoSuchElementException;

public final class ErrorHelpers {
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /** Reports a when-branch that no case covers. */
    public static void noWhenBranchMatched() {
        System.err.println("no branch for this value");
    }

    /** Reports an unsupported request. */
    public static void unsupported(String message) {
        System.err.println(message);
    }
}
