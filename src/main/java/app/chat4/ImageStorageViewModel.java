/*
 * Manages chat images on Firebase Storage. It keeps running uploads in uploadTasks so they can be
 * cancelled together. It deletes stored images under the signed-in user's folder. getStorage
 * resolves the storage instance for the default Firebase app's configured bucket, and deleteImages
 * calls it once per path.
 */
package app.chat4;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import app.core.ProvidingLambda;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
public final class ImageStorageViewModel extends AndroidViewModel {

    public final Application application;

    /**
     * Created on first getValue from ProductsFactory.storageFactory.
     */
    public final Lazy storage;

    public final Lazy defaultStorage;

    /**
     * UploadTasks not yet finished. CompletionListener removes each one when it completes, and
     * cancelUploads empties the list.
     */
    public final ArrayList uploadTasks;

    /**
     * Cleared together with uploadTasks in cancelUploads.
     */
    public final ArrayList deletedPaths;

    public final ArrayList pendingDeletes;

    public ImageStorageViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        this.storage = LazyKt.lazy(ProductsFactory.storageFactory);
        this.defaultStorage = LazyKt.lazy(new ProvidingLambda(this, 16));
        this.uploadTasks = new ArrayList();
        this.deletedPaths = new ArrayList();
        this.pendingDeletes = new ArrayList();
    }

    /**
     * Static, so it can be called without an instance. With no signed-in user it returns without
     * deleting anything. Each path is resolved under the user's id from the bucket root: uid u1
     * and path a.jpg give the reference u1/a.jpg.
     */
    public static void deleteImages(ArrayList pathsToDelete) {
        FirebaseUser session = FirebaseAuth.getInstance().getCurrentUser();
        String userId = session != null ? session.getUid() : null;
        if (userId != null) {
            Iterator it = pathsToDelete.iterator();
            while (it.hasNext()) {
                StorageReference reference = getStorage().getReference().child(userId + "/" + ((String) it.next()));
                // Builds the delete request for this reference and runs it on the storage executor.
                // Deletes are independent. One failing does not stop the loop, and the method
                // returns before any of them finishes.
                Preconditions.checkNotNull(reference);
                Task tcs = reference.delete();
                Intrinsics.checkNotNullExpressionValue(tcs, "imageRef.delete()");
                tcs.addOnSuccessListener(new SuccessListener(10));
                tcs.addOnCanceledListener(new EmptyCancelListener());
                tcs.addOnFailureListener(new ErrorIgnoringListener(13));
                tcs.addOnCompleteListener(new NoOpCompleteListener(2));
            }
        }
    }

    public static FirebaseStorage getStorage() {
        // FirebaseApp.getInstance throws IllegalStateException when the default app has not been
        // initialized, so this must run after Firebase start-up.
        FirebaseApp app = FirebaseApp.getInstance();
        Preconditions.checkArgument(true, "You must call FirebaseApp.initialize() first.");
        Preconditions.checkArgument(true, "Null is not a valid value for the FirebaseApp.");
        FirebaseOptions options = app.getOptions();
        String bucket = options.getStorageBucket();
        FirebaseStorage storage;
        if (bucket == null) {
            storage = FirebaseStorage.getInstance(app);
        } else {
            try {
                // Lets the bucket parse failure be caught as a checked exception.
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                storage = FirebaseStorage.getInstance(app, "gs://" + options.getStorageBucket());
            } catch (UnsupportedEncodingException exception) {
                // Logs the bucket and raises IllegalArgumentException instead, so callers see an
                // unchecked failure.
                Log.e("FirebaseStorage", "Unable to parse bucket:".concat(bucket), exception);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        return storage;
    }

    public final void cancelUploads() {
        ArrayList uploadTasks = this.uploadTasks;
        Iterator it = uploadTasks.iterator();
        // cancel is called on every listed task. A task that has already finished is simply not
        // cancelled.
        while (it.hasNext()) {
            ((UploadTask) it.next()).cancel();
        }
        // The list is cleared after the loop rather than inside it, so it is not changed while
        // being iterated.
        uploadTasks.clear();
        this.deletedPaths.clear();
    }

    /**
     * Leaving the chat screen's activity for good clears this view model: uploads still running
     * are cancelled, so no question is sent for them afterwards.
     */
    @Override
    protected final void onCleared() {
        cancelUploads();
    }
}
