package unnamed;

/* Stand-in for a renamed UI-toolkit internal: the owner of a touch settings object. */
public final class ConfigOwner {
    public final TouchConfig config;

    public ConfigOwner(TouchConfig config) {
        this.config = config;
    }
}
