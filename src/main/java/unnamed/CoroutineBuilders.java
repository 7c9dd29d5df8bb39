/*
 * Gives Java code the launch and withContext builders, taking SuspendFunction blocks as Kotlin's
 * two-argument suspend functions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Starts suspending blocks on kotlinx.coroutines. */
public class CoroutineBuilders {
    /** launch(scope, context, block) with Kotlin's default mask: a null context is the scope's own. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, SuspendFunction block, int defaults) {
        // EmptyCoroutineContext adds nothing, so the job inherits the scope's context; DEFAULT
        // schedules the block at once.
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, (Function2) block);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object withContext(CoroutineContext context, SuspendFunction block, Continuation continuation) {
        // Returns the block's value, or COROUTINE_SUSPENDED while it still runs, in which case
        // continuation receives the value later.
        return BuildersKt.withContext(context, (Function2) block, continuation);
    }
}
