/*
 * Holds the state of one named animation: visible and hidden snapshot cells, progress, duration
 * and speed cells starting at 0, 0 and 1, two named handles and four timestamps.
 */
package unnamed;

public final class AnimationState {
    public final ValueCell visible = SnapshotStates.mutableStateOf(Boolean.TRUE);
    public final ValueCell hidden = SnapshotStates.mutableStateOf(Boolean.FALSE);
    public final FloatCell progress = new FloatCell(0.0f);
    public final LongCell duration = new LongCell(0L);
    public final FloatCell speed = new FloatCell(1.0f);
    public final NamedHandle sourceAnimator;
    public final NamedHandle targetAnimator;
    public long startTime;
    public long endTime;
    public long lastTime;
    public long frameTime;

    public AnimationState(String name) {
        this.sourceAnimator = Handles.named(name.concat(" source"));
        this.targetAnimator = Handles.named(name.concat(" target"));
        // All four timestamps start at -1L. For the name "fade", the handles above are named "fade
        // source" and "fade target".
        this.startTime = -1L;
        this.endTime = -1L;
        this.lastTime = -1L;
        this.frameTime = -1L;
    }
}
