// Stand-in for a renamed UI-toolkit internal: a semantics node (P: merges its descendants;
// N: applies its semantics to a configuration).
package unnamed;

public interface dk0 {
    boolean P();

    void N(ok0 receiver);
}
