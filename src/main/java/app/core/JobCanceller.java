/*
 * Callback that cancels the held job, with the tag choosing when.
 */
package app.core;

import kotlinx.coroutines.Job;

import kotlin.Unit;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class JobCanceller extends Lambda implements Function1 {
    public final int tag;
    public final Job job;

    public JobCanceller(Job job, int tag) {
        super(1);
        this.tag = tag;
        this.job = job;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.tag) {
            case 0:
                Throwable error = (Throwable) value;
                if (error != null) {
                    // Tag 0 acts only on a non-null error and passes on just its message, not the
                    // error itself, as the cancellation reason; null means normal completion and
                    // leaves the job running.
                    CancellationException cause = new CancellationException(error.getMessage());
                    this.job.cancel(cause);
                    break;
                }
                break;
            default:
                // Any other tag cancels with no reason, ignoring the value.
                this.job.cancel(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
