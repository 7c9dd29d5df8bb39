package unnamed;

/* Stand-in for a renamed UI-toolkit internal: the owner of a drawing layer. */
public class LayerOwner {}
