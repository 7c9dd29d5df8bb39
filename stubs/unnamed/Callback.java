package unnamed;

/* Stand-in for a renamed UI-toolkit internal: a one-argument callback. */
public interface Callback {
    void accept(Object value);
}
