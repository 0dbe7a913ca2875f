// Stand-in for the shrunk name of kotlinx.coroutines.Job (kotlinx-coroutines-core) as JobCanceller holds it:
// cancel hands on to the real Job.cancel.
package A5;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class j0_2 {
    public final Job job;

    public j0_2(Job job) {
        this.job = job;
    }

    public void cancel(CancellationException cause) {
        this.job.cancel(cause);
    }
}
