/*
 * Coroutine context element able to cancel its job, found in a context through the single JobKey
 * instance.
 */
package app.jobcancel;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public interface JobCancelHandle extends CoroutineContext.Element {
    static final JobKey Key = JobKey.instance;

    public final class JobKey implements CoroutineContext.Key<JobCancelHandle> {
        static final JobKey instance = new JobKey();

        private JobKey() {
        }
    }

    void cancelJob(CancellationException cause);
}
