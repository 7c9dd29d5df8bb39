// Stand-in for a renamed UI-toolkit internal: a delegating node; s is its first delegate.
package unnamed;

public class lh extends y40 {
    public y40 s;
}
