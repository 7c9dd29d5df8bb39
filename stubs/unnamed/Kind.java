package unnamed;

/* Stand-in for a renamed UI-toolkit internal: the kind of a placeholder. */
public enum Kind {
    NONE
}
