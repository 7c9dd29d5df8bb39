// Stand-in for a renamed UI-toolkit internal: a slot table. Each group is five ints (key, flags,
// parent, size, data index); e is the group count; readers counts the open readers.
package unnamed;

public final class xl0 {
    public int[] groups;
    public int e;
    public Object[] slots;
    public int readers;

    public final wl0 c() {
        return new wl0(this);
    }
}
