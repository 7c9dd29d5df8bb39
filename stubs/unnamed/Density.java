package unnamed;

/* Stand-in for a renamed UI-toolkit internal: a two-way converter holding its pair of functions. */
public final class Density {
    public final byte kind;
    public Key first;
    public Key second;

    public Density(byte kind) {
        this.kind = kind;
    }
}
