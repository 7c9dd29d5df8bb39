package unnamed;

/* Stand-in for a renamed UI-toolkit internal: state factory (mutable state of a value). */
public final class SnapshotStates {
    public static ValueCell mutableStateOf(Object value) {
        return new ValueCell(value);
    }
}
