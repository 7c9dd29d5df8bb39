package unnamed;

/* Stand-in for a renamed UI-toolkit internal: one conversion function of a converter pair. */
public interface Key {}
