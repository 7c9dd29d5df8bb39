package unnamed;

/* Stand-in for a renamed UI-toolkit internal: an animation vector of float components. */
public final class AnimVector {
    public final float[] values;

    public AnimVector(float... values) {
        this.values = values;
    }
}
