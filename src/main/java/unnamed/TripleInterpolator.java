/*
 * Maps three AnimVector arguments to a result. resolve first derives a long key with computeKey,
 * then passes it to apply. reset does nothing by default.
 */
package unnamed;

public interface TripleInterpolator {
    default void reset() {
    }

    default AnimVector resolve(AnimVector first, AnimVector second, AnimVector third) {
        long keyA = this.computeKey(first, second, third);
        return this.apply(keyA, first, second, third);
    }

    AnimVector apply(long key, AnimVector first, AnimVector second, AnimVector third);

    AnimVector applyAlternate(long key, AnimVector first, AnimVector second, AnimVector third);

    long computeKey(AnimVector first, AnimVector second, AnimVector third);
}
