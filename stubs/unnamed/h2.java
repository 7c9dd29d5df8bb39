// Stand-in for a renamed UI-toolkit internal: an input event; e holds its changes by input id.
package unnamed;

public final class h2 {
    public Object e;
}
