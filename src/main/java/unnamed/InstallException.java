/*
 * An install failure; GameRow reports its reason and message for the package.
 */
package unnamed;

public final class InstallException extends RuntimeException {
    public FailureReason reason;

    public InstallException(String message) {
        super(message);
    }
}
