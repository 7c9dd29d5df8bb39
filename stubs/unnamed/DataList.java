// Stand-in for a renamed UI-toolkit internal: a table of groups; data[i] is the span of group i (itself and its descendants).
package unnamed;

public final class DataList {
    public int[] data;
    public int modCount;

    public void checkIndex(int index) {
        if (index < 0 || index >= data.length) throw new IndexOutOfBoundsException("Index " + index + " out of " + data.length);
    }
}
