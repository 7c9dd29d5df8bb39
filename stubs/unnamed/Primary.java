package unnamed;

/* Stand-in for a renamed UI-toolkit internal: the first part of a composed state. */
public class Primary {}
