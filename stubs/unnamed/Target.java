package unnamed;

/* Stand-in for a renamed UI-toolkit internal: the target of an indexed reference. */
public class Target {}
