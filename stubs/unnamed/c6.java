// Stand-in for a renamed UI-toolkit internal: a holder of a counter a.
package unnamed;

public class c6 {
    public Object a;
}
