package unnamed;

/* Stand-in for a renamed UI-toolkit internal: a default modifier value chosen by mode. */
public final class ModifierDefault {
    public final byte mode;

    public ModifierDefault(byte mode) {
        this.mode = mode;
    }
}
