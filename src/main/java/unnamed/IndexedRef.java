/*
 * Immutable pair of a Target and an int index, both fixed in the constructor.
 */
package unnamed;

public class IndexedRef {

    public final Target callbackContext;

    public final int resource;

    public IndexedRef(Target target, int index) {
        callbackContext = target;
        resource = index;
    }
}
