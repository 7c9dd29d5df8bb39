package unnamed;

/** The download is complete; the checks run. */
public final class VerifiedState implements InstallResult {
    public static final VerifiedState INSTANCE = new VerifiedState();

    private VerifiedState() {}
}
