// Stand-in for a renamed UI-toolkit internal: a no-argument callback.
package unnamed;

public interface Action {
    void perform();
}
