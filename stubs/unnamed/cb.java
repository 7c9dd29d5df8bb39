// Stand-in for a renamed UI-toolkit internal: a hover node (current interaction F, interaction
// source t, and the coroutine scope b0 gives).
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public class cb {
    public Object F;
    public d60 t;
    public CoroutineScope scope;

    public final CoroutineScope b0() {
        return scope;
    }
}
