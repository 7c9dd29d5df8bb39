/*
 * Mutable holder for a ScrollOffset and a start and end int, all left for callers to set.
 */
package unnamed;

public final class ScrollState {

    public ScrollOffset state;

    public int start;

    public int end;
}
