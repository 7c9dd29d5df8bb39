package unnamed;

/* Stand-in for a renamed UI-toolkit internal: a scroll offset state. */
public class ScrollOffset {}
