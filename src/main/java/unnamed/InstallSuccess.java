/*
 * A stateless success marker; one shared instance serves every package.
 */
package unnamed;

public final class InstallSuccess implements InstallResult {
    public static final InstallSuccess INSTANCE = new InstallSuccess();

    private InstallSuccess() {}
}
