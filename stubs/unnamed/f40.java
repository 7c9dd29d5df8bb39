// Stand-in for a renamed UI-toolkit internal: a measurable; e measures it under constraints.
package unnamed;

public interface f40 {
    nc0 e(long constraints);
}
