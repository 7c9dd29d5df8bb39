package unnamed;

/* Stand-in for a renamed UI-toolkit internal: creates named handles. */
public final class Handles {
    public static NamedHandle named(String name) {
        return new NamedHandle(name);
    }
}
