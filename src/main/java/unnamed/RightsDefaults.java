package unnamed;

import java.util.Collections;
import java.util.Set;

/** The rights served while none are cached: none. */
public final class RightsDefaults {
    public static final Set<String> defaultRights = Collections.emptySet();

    private RightsDefaults() {}
}
