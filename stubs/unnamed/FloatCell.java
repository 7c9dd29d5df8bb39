package unnamed;

/* Stand-in for a renamed UI-toolkit internal: a mutable float state cell. */
public final class FloatCell {
    public float value;

    public FloatCell(float value) {
        this.value = value;
    }
}
