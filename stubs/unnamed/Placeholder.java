package unnamed;

/* Stand-in for a renamed UI-toolkit internal: a placeholder of a kind with an optional value. */
public final class Placeholder {
    public final Kind kind;
    public final Object value;

    public Placeholder(Kind kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
