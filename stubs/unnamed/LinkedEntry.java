// Stand-in for a renamed UI-toolkit internal: an ordered set's link to the following element.
package unnamed;

public final class LinkedEntry {
    public Object next;
}
