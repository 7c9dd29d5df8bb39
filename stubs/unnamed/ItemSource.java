// Stand-in for a renamed UI-toolkit internal: a source of items.
package unnamed;

public interface ItemSource {
}
