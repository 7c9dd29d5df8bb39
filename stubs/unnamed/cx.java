// Stand-in for a renamed UI-toolkit internal: a layout modifier node; G measures.
package unnamed;

public interface cx {
    l40 G(h20 scope, f40 measurable, long constraints);
}
