// Stand-in for a renamed UI-toolkit internal: a registrar whose set collects entries.
package unnamed;

import androidx.collection.MutableScatterSet;

public class Registrar {
    public final MutableScatterSet entries = new MutableScatterSet(7);
}
