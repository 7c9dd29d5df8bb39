package unnamed;

/* Stand-in for a renamed UI-toolkit internal: a conversion function chosen by kind. */
public final class KeyCode implements Key {
    public final byte kind;

    public KeyCode(byte kind) {
        this.kind = kind;
    }
}
