package unnamed;

/* Stand-in for a renamed UI-toolkit internal: a per-frame callback with its last run time. */
public abstract class FrameListener {
    public long lastTime = Long.MIN_VALUE;
    public Object state;
    public Object payload;

    public abstract void onFrame(Object state, Object payload, long first, long second, float[] matrix);
}
