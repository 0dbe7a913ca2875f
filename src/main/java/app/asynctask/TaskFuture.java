/*
 * Completion hook for the future that AsyncTaskRunner creates. FutureTask calls done() once the
 * callable finishes, fails or is cancelled, and done() turns that outcome into a postResult call
 * unless resultDelivered is already set.
 */
package app.asynctask;

import work.CallableAdapter;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class TaskFuture extends FutureTask {
  public final AsyncTaskRunner owner;

  public TaskFuture(AsyncTaskRunner owner, CallableAdapter callable) {
    super(callable);
    this.owner = owner;
  }

  @Override public final void done() {
    AsyncTaskRunner runner = this.owner;
    try {
      Object result = get();
      if (!runner.resultDelivered.get()) {
        runner.postResult(result);
      }
    } catch (InterruptedException e) {
      Log.w("AsyncTask", e);
    } catch (ExecutionException e) {
      // The callable's own exception becomes the cause of the thrown RuntimeException, so the
      // crash shows it rather than the ExecutionException wrapper.
      throw new RuntimeException(
              "An error occurred while executing doInBackground()", e.getCause());
    } catch (CancellationException e) {
      // A cancelled task still posts, with null as its result.
      if (!runner.resultDelivered.get()) {
        runner.postResult(null);
      }
    } catch (Throwable e) {
      throw new RuntimeException("An error occurred while executing doInBackground()", e);
    }
  }
}
