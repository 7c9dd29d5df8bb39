// Stand-in for a renamed UI-toolkit internal: a focus element (state, properties, handler).
package unnamed;

import java.util.Map;

public final class FocusElement {
    public final FocusState state;
    public final Map properties;
    public final FocusHandler handler;

    public FocusElement(FocusState state, Map properties, FocusHandler handler) {
        this.state = state;
        this.properties = properties;
        this.handler = handler;
    }
}
