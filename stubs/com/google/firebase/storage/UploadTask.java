// Stand-in for Firebase Cloud Storage (com.google.firebase.storage.UploadTask): writes the bytes to
// the reference's file on a background thread in 256 KiB chunks, reporting real progress after each
// chunk, then completes with the final snapshot. cancel() stops it between chunks and leaves no
// file. Listeners run on the main thread, as Storage's do by default.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private static final int CHUNK_SIZE = 256 * 1024;
    private static final ExecutorService UPLOADS = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "storage-upload");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final StorageReference reference;
    private final byte[] bytes;
    private final CancellationTokenSource cancellation = new CancellationTokenSource();
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>(cancellation.getToken());
    private final CopyOnWriteArrayList<OnProgressListener<? super TaskSnapshot>> progressListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnPausedListener<? super TaskSnapshot>> pausedListeners = new CopyOnWriteArrayList<>();
    private boolean canceled;
    private boolean stored;

    /** Progress of an upload: bytes written so far and the size of the whole upload. */
    public class TaskSnapshot {
        /**
         * Only byte counts are kept; Storage's TaskSnapshot also gives the object's metadata and
         * the task's reference.
         */
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    UploadTask(StorageReference reference, byte[] bytes) {
        this.reference = reference;
        this.bytes = bytes;
    }

    void start() {
        UPLOADS.execute(this::upload);
    }

    private void upload() {
        File target = reference.file();
        File partial = new File(target.getPath() + ".part");
        try {
            File folder = target.getParentFile();
            if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Cannot create " + folder);
            }
            try (FileOutputStream out = new FileOutputStream(partial)) {
                int offset = 0;
                do {
                    if (isCancelRequested()) {
                        break;
                    }
                    int length = Math.min(CHUNK_SIZE, bytes.length - offset);
                    out.write(bytes, offset, length);
                    offset += length;
                    TaskSnapshot progress = new TaskSnapshot(offset, bytes.length);
                    mainHandler.post(() -> notifyProgress(progress));
                } while (offset < bytes.length);
            }
            synchronized (this) {
                if (canceled) {
                    partial.delete();
                    return;
                }
                if (!partial.renameTo(target)) {
                    throw new IOException("Cannot store " + target);
                }
                stored = true;
            }
            source.trySetResult(new TaskSnapshot(bytes.length, bytes.length));
        } catch (IOException e) {
            partial.delete();
            source.trySetException(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage()));
        }
    }

    private synchronized boolean isCancelRequested() {
        return canceled;
    }

    private void notifyProgress(TaskSnapshot progress) {
        if (isCancelRequested()) {
            return;
        }
        for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) {
            listener.onProgress(progress);
        }
    }

    /** Stops the upload; false once it has finished. The task then ends canceled. */
    public boolean cancel() {
        synchronized (this) {
            if (stored || source.getTask().isComplete()) {
                return false;
            }
            canceled = true;
        }
        cancellation.cancel();
        return true;
    }

    /**
     * Only this form exists here, with listeners run on the main thread; Storage also takes an
     * Executor, or an Activity that ends the listener when it stops.
     */
    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    /** Kept for callers; an upload of this stand-in is never paused, so it is not called. */
    public UploadTask addOnPausedListener(OnPausedListener<? super TaskSnapshot> listener) {
        pausedListeners.add(listener);
        return this;
    }

    @Override
    public boolean isComplete() {
        return source.getTask().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return source.getTask().isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return source.getTask().isCanceled();
    }

    @Override
    public TaskSnapshot getResult() {
        return source.getTask().getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> exceptionType) throws X {
        return source.getTask().getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return source.getTask().getException();
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        source.getTask().addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        source.getTask().addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        source.getTask().addOnCompleteListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnCanceledListener(OnCanceledListener listener) {
        source.getTask().addOnCanceledListener(listener);
        return this;
    }
}
