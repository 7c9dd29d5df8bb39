// Stand-in for a renamed UI-toolkit internal: a bounds provider; a gives the bounds or null.
package unnamed;

public interface g7 {
    Object a();
}
