package unnamed;

import kotlin.jvm.functions.Function2;

/** A suspending block: invoke(receiver, continuation) returns its value or COROUTINE_SUSPENDED. */
public interface SuspendFunction extends Function2<Object, Object, Object> {}
