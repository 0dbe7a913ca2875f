// Stands in for androidx.loader's ModernAsyncTask main-thread delivery (kind 18): finish(result), which
// hands the result to the loader as cancelled or complete and marks the task finished (state 3).
package dispatch;

import app.asynctask.AsyncTaskRunner;

public final class RunnableAdapter implements Runnable {
  public final AsyncTaskRunner runner;
  public final Object result;
  public final int kind;

  public RunnableAdapter(AsyncTaskRunner runner, Object result, int kind, boolean unused) {
    this.runner = runner;
    this.result = result;
    this.kind = kind;
  }

  @Override public final void run() {
    AsyncTaskRunner runner = this.runner;
    if (runner.cancelled.get()) {
      runner.task.dispatchOnCancelled(runner, this.result);
    } else {
      runner.task.dispatchOnLoadComplete(runner, this.result);
    }
    runner.state = 3;
  }
}
