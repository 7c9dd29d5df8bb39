// Stand-in for a renamed UI-toolkit internal: a bounds provider; bounds gives them or null.
package unnamed;

public interface BoundsProvider {
    Object bounds();
}
