package unnamed;

/** All checks passed; the installer session runs. */
public final class InstallingState implements InstallResult {
    public static final InstallingState INSTANCE = new InstallingState();

    private InstallingState() {}
}
