package unnamed;

/* Stand-in for a renamed UI-toolkit internal: a named animation handle. */
public final class NamedHandle {
    public final String name;

    public NamedHandle(String name) {
        this.name = name;
    }
}
