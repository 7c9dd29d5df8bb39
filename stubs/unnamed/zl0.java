// Stand-in for a renamed UI-toolkit internal: slot-table group field access.
package unnamed;

public final class zl0 {
    /** A group's data index, the fifth of its five ints. */
    public static int e(int[] groups, int group) {
        return groups[group * 5 + 4];
    }
}
