/*
 * Holds one shared Placeholder constant of kind NONE, built with a null second argument.
 */
package unnamed;

public abstract class EmptyHolder {

    public static final Placeholder EMPTY = new Placeholder(Kind.NONE, null);
}
