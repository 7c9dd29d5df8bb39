package unnamed;

/* Stand-in for a renamed UI-toolkit internal: a mutable long state cell. */
public final class LongCell {
    public long value;

    public LongCell(long value) {
        this.value = value;
    }
}
