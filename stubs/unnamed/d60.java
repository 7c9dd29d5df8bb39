// Stand-in for a renamed UI-toolkit internal: an interaction source; emit records the interaction.
package unnamed;

import java.util.ArrayList;

public class d60 {
    public final ArrayList<Object> emitted = new ArrayList<>();

    public final void emit(Object interaction) {
        emitted.add(interaction);
    }
}
