/*
 * Function object whose behaviour depends on kind. Kind 0 returns the index of a key among owner's
 * current items; any other kind scrolls owner to the given index.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ListIndexAction implements Function1 {
    public final byte kind;

    public ScrollableList owner;

    public ListIndexAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object key) {
        ScrollableList owner = this.owner;
        switch (this.kind) {
            // Linear search using equals on the provider's keys. Keys [a, b, c] with key b give 1;
            // a missing key gives -1.
            case 0: {
                ItemProvider provider = (ItemProvider) owner.itemsState.current();
                int count = provider.count();
                int index = 0;

                while (true) {
                    if (index < count) {
                        if (!provider.keyAt(index).equals(key)) {
                            ++index;
                            continue;
                        }
                    } else {
                        index = -1;
                    }

                    return index;
                }
            }
            default: {
                int target = (Integer) key;
                ItemProvider provider = (ItemProvider) owner.itemsState.current();
                // Valid targets lie in [0, count). With 5 items, a target of 5 or -1 goes to
                // Checks.fail with the bounds message.
                if (target < 0 || target >= provider.count()) {
                    Checks.fail("Can't scroll to index " + target + ", it is out of bounds [0, " + provider.count() + ")");
                }

                // The scroll runs as a ScrollTask launched in owner's scope, and TRUE is returned
                // right after the launch call.
                CoroutineBuilders.launch(owner.scope(), null, new ScrollTask(owner, target, null), 3);
                return Boolean.TRUE;
            }
        }
    }
}
