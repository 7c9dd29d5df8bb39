/*
 * Tracks two timestamps, a matrix and a packed x/y pair, and update reports whether any of them
 * changed. applyFrame forwards a frame to a listener only for a time later than its last one.
 */
package unnamed;

public final class FrameState {
    public LayerOwner owner;
    public FrameListener target;
    public long timeA;
    public long timeB;

    public long timeC;

    public long hash;

    public float[] matrix;

    public final void applyFrame(FrameListener listener, long veranstaltung, long user, float[] wasOben, long t) {
        // Comparing by difference stays correct across long wraparound, and Long.MIN_VALUE marks a
        // listener that has never fired. With lastTime 100, t 150 fires, but t 100 or 90 does not.
        if (t - listener.lastTime > 0L || listener.lastTime == Long.MIN_VALUE) {
            listener.lastTime = t;
            listener.onFrame(listener.state, listener.payload, veranstaltung, user, wasOben);
        }
    }

    public final boolean update(long veranstaltung, long user, float[] wasOben, int x, int y) {
        boolean changed;
        if (!PackedValues.same(user, this.timeB)) {
            this.timeB = user;
            changed = true;
        } else {
            changed = false;
        }

        if (!PackedValues.same(veranstaltung, this.timeC)) {
            this.timeC = veranstaltung;
            changed = true;
        }

        // Any non-null array counts as a change, without comparing contents.
        if (wasOben != null) {
            this.matrix = wasOben;
            changed = true;
        }

        // x fills the high 32 bits and y the low 32, masked so a negative y cannot fill the high
        // half. For example, x 1 and y 2 give 0x0000000100000002.
        long newHash = ((long) x << 32) | ((long) y & 4294967295L);
        if (newHash != this.hash) {
            this.hash = newHash;
            return true;
        } else {
            return changed;
        }
    }
}
