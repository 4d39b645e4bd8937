/*
 * Public entry points for cancelling the job held in a coroutine context. Both forward to
 * JobCancelInternalKt, which looks up the handle.
 */
package app.jobcancel;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public final class JobCancelKt {
    public static final void cancel(CoroutineContext context, CancellationException cause) {
        JobCancelInternalKt.cancel(context, cause);
    }

    // default fun argument is null
    public static void cancel$default(CoroutineContext context, CancellationException cause, int mask, Object o) {
        JobCancelInternalKt.cancel$default(context, cause, mask, o);
    }
}
