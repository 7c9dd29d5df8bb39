// Stand-in for a renamed UI-toolkit internal: a slot-table reader (groups b, group count c, slot
// count e). A group with flag bit 29 has an object key in its first slot.
package unnamed;

public final class wl0 {
    public final xl0 table;
    public final int[] b;
    public final int c;
    public final int e;

    public wl0(xl0 table) {
        this.table = table;
        this.b = table.groups;
        this.c = table.e;
        this.e = table.slots.length;
        table.readers++;
    }

    public final boolean l(int group) {
        return (b[group * 5 + 1] & 0x20000000) != 0;
    }

    public final Object n(int group) {
        return l(group) ? table.slots[b[group * 5 + 4]] : null;
    }

    public final Object h(int group, int index) {
        return table.slots[b[group * 5 + 4] + index];
    }

    public final void c() {
        table.readers--;
    }
}
