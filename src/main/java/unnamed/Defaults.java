/*
 * Exposes one shared ModifierDefault instance, created once when the class loads, from byte code
 * 9.
 */
package unnamed;

public final class Defaults {

    public static final ModifierDefault DEFAULT = new ModifierDefault((byte) 9);
}
