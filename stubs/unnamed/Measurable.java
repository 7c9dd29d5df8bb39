// Stand-in for a renamed UI-toolkit internal: a measurable, measured under constraints.
package unnamed;

public interface Measurable {
    Placeable measure(long constraints);
}
