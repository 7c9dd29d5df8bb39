/*
 * Mutable holder pairing a Primary and a Secondary value, both null until a caller assigns them.
 */
package unnamed;

public final class ComposedState {
    public Primary primary;

    public Secondary secondary;
}
