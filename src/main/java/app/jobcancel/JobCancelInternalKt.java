/*
 * Does the cancelling for JobCancelKt: it finds the handle in a context and cancels it, doing
 * nothing when none is present.
 */
package app.jobcancel;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

final class JobCancelInternalKt {
    public static final void cancel(CoroutineContext context, CancellationException cause) {
        JobCancelHandle root = context.get(JobCancelHandle.Key);
        if (root != null) {
            root.cancelJob(cause);
        }
    }

    public static void cancel$default(CoroutineContext context, CancellationException cause, int mask, Object o) {
        // Bit 1 of mask marks cause as omitted, so it is replaced by null before the call goes
        // back through JobCancelKt.cancel.
        if ((mask & 1) != 0)
            cause = null;
        JobCancelKt.cancel(context, cause);
    }
}
