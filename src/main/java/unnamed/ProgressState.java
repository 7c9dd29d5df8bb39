/*
 * GameRow shows progress truncated to a percentage: 0.5 becomes 50 %.
 */
package unnamed;

/** Download progress from 0 to 1. */
public final class ProgressState implements InstallResult {
    public final float progress;

    public ProgressState(float progress) {
        this.progress = progress;
    }
}
