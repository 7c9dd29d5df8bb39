package unnamed;

/* Stand-in for a renamed UI-toolkit internal: a modifier node. */
public abstract class ModifierNode {}
