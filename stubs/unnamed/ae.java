// Stand-in for a renamed UI-toolkit internal: a holder of a composition d.
package unnamed;

public class ae {
    public uq d;
}
