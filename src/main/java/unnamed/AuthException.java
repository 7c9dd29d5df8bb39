package unnamed;

/** A failed sign-in or token step; type picks the message. */
public final class AuthException extends RuntimeException {
    public AuthErrorType type;

    public AuthException(String message) {
        super(message);
    }

    public AuthException(String message, AuthErrorType type) {
        super(message);
        this.type = type;
    }
}
