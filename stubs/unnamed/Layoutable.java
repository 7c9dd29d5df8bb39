// Stand-in for a renamed UI-toolkit internal: something laid out within bounds.
package unnamed;

public interface Layoutable {
    Bounds bounds();
}
