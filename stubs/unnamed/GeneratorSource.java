// Stand-in for a renamed UI-toolkit internal: a generated sequence: seed gives the first value, nextFunction each next one.
package unnamed;

public final class GeneratorSource {
    public Object seed;
    public Object nextFunction;
}
