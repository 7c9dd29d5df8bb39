// Stand-in for a renamed UI-toolkit internal: a one-argument consumer.
package unnamed;

public interface ce {
    void z(Object element);
}
