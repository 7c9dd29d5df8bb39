// Stand-in for a renamed UI-toolkit internal: a semantics configuration (f: merges descendants).
package unnamed;

public final class bk0 implements ok0 {
    public boolean f;
}
