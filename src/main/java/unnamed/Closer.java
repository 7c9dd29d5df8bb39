/*
 * Static helpers for Java callers: closing a resource without masking an earlier failure, resuming
 * a continuation, and null-aware equality and int comparison.
 */
package unnamed;

import java.util.Objects;

public final class Closer {
    /** Closes resource after a failure; a second failure while closing is added as suppressed. */
    public static void closeSuppressed(AutoCloseable resource, Throwable failure) throws Exception {
        if (resource == null) {
            return;
        }
        // With no earlier failure, an exception from close propagates to the caller.
        if (failure == null) {
            resource.close();
            return;
        }
        try {
            resource.close();
        } catch (Throwable closing) {
            // The earlier failure stays primary; the close error is attached to it.
            failure.addSuppressed(closing);
        }
    }

    /** Resumes continuation with value. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void runSuspend(kotlin.coroutines.Continuation continuation, Object value) {
        continuation.resumeWith(value);
    }

    public static boolean same(Object a, Object b) {
        // True when both are null.
        return Objects.equals(a, b);
    }

    public static boolean samePackage(String a, String b) {
        return Objects.equals(a, b);
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    private Closer() {}
}
