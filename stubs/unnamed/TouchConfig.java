package unnamed;

/* Stand-in for a renamed UI-toolkit internal: touch settings with their owner. */
public final class TouchConfig {
    public ConfigOwner owner;
}
