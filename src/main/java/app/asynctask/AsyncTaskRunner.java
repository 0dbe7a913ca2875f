/*
 * Runs a BackgroundLoader's work on a TaskFuture and hands the result to the main thread. The
 * constructor wraps this runner in a CallableAdapter that the future executes. When the future
 * completes, TaskFuture.done calls postResult, which posts to a main-looper Handler.
 */
package app.asynctask;

import dispatch.RunnableAdapter;

import work.CallableAdapter;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncTaskRunner implements Runnable {
  public static Handler mainHandler;

  public final BackgroundLoader task;
  public boolean scheduled;
  public final AtomicBoolean cancelled, resultDelivered;
  public final TaskFuture future;
  public volatile int state;

  public AsyncTaskRunner(BackgroundLoader task) {
    this.task = task;
    this.state = 1;
    this.cancelled = new AtomicBoolean();
    this.resultDelivered = new AtomicBoolean();

    CallableAdapter callable = new CallableAdapter(this, 2);
    this.future = new TaskFuture(this, callable);
  }

  public final void postResult(Object result) {
    Handler handler;
    // Creates the one shared Handler lazily under the class lock, so concurrent first calls cannot
    // build two.
    synchronized (AsyncTaskRunner.class) {
      if (AsyncTaskRunner.mainHandler == null) {
        AsyncTaskRunner.mainHandler = new Handler(Looper.getMainLooper());
      }
      handler = AsyncTaskRunner.mainHandler;
    }
    handler.post(new RunnableAdapter(this, result, 18, false));
  }

  @Override public final void run() {
    this.scheduled = false;
    this.task.executePendingTask();
  }
}
