// Stand-in for a renamed UI-toolkit internal: a holder of a counter.
package unnamed;

public class CounterHolder {
    public Object counter;
}
