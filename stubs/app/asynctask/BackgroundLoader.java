// Stands in for androidx.loader.content.AsyncTaskLoader as AsyncTaskRunner (its LoadTask) calls it:
// AsyncTaskLoader's executePendingTask/dispatchOnLoadComplete/dispatchOnCancelled are package-private.
package app.asynctask;

public abstract class BackgroundLoader {
  /** Starts the queued load (AsyncTaskLoader.executePendingTask). */
  public abstract void executePendingTask();

  /** The load itself, run on the worker thread (AsyncTaskLoader.onLoadInBackground). */
  public abstract Object onLoadInBackground();

  /** A finished load's result on the main thread (AsyncTaskLoader.dispatchOnLoadComplete). */
  public abstract void dispatchOnLoadComplete(AsyncTaskRunner runner, Object data);

  /** A cancelled load's result on the main thread (AsyncTaskLoader.dispatchOnCancelled). */
  public abstract void dispatchOnCancelled(AsyncTaskRunner runner, Object data);
}
