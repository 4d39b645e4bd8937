package app.jobcancel;

import java.util.concurrent.CancellationException;

public interface JobCancelHandle extends h2.c_2.a_2 {
    static final JobKey Key = JobKey.instance;

    /**
     * The private constructor makes the single instance, exposed as Key, the only key value.
     */
    public final class JobKey implements h2.c_2.b_2<JobCancelHandle> {
        static final JobKey instance = new JobKey();

        private JobKey() {
        }
    }

    void cancelJob(CancellationException cause);
}
