package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Kotlin's own marker for a suspended call. */
public final class CoroutineSingletons {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineSingletons() {}
}
