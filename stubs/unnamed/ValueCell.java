package unnamed;

/* Stand-in for a renamed UI-toolkit internal: a mutable state cell. */
public final class ValueCell {
    public Object value;

    public ValueCell(Object value) {
        this.value = value;
    }
}
