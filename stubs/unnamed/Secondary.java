package unnamed;

/* Stand-in for a renamed UI-toolkit internal: the second part of a composed state. */
public class Secondary {}
