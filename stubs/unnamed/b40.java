package unnamed;

/* Stand-in for a renamed UI-toolkit internal: state factory (mutable state of a value). */
public final class b40 {
    public static ValueCell l(Object value) {
        return new ValueCell(value);
    }
}
