// Stand-in for a renamed UI-toolkit internal: an atomic int counter.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicInt extends AtomicInteger {}
