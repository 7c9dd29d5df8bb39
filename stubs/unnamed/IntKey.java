// Stand-in for a renamed UI-toolkit internal: an entry sorted by an int key.
package unnamed;

public final class IntKey {
    public final int key;

    public IntKey(int key) {
        this.key = key;
    }
}
