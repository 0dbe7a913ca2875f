// Stands in for androidx.loader's ModernAsyncTask.WorkerRunnable (kind 2): the Callable the FutureTask
// runs on the worker thread; it marks the task invoked, runs the load and posts its result.
package work;

import android.os.Binder;
import android.os.Process;

import app.asynctask.AsyncTaskRunner;

import java.util.concurrent.Callable;

public final class CallableAdapter implements Callable {
  public final AsyncTaskRunner runner;
  public final int kind;

  public CallableAdapter(AsyncTaskRunner runner, int kind) {
    this.runner = runner;
    this.kind = kind;
  }

  @Override public final Object call() {
    AsyncTaskRunner runner = this.runner;
    runner.resultDelivered.set(true);
    Object result = null;
    try {
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
      result = runner.task.onLoadInBackground();
      Binder.flushPendingCommands();
    } catch (Throwable t) {
      runner.cancelled.set(true);
      throw t;
    } finally {
      runner.postResult(result);
    }
    return result;
  }
}
