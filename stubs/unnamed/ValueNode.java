// Stand-in for a renamed UI-toolkit internal: a node that gives its current value.
package unnamed;

public class ValueNode {
    public Object value;

    public final Object currentValue() {
        return value;
    }
}
