// Stand-in for a renamed UI-toolkit internal: a group of an indexed table.
package unnamed;

public interface Indexed {
}
