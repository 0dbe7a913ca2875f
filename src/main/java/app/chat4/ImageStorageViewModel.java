package app.chat4;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import a.LazyKt;
import app.core.ProvidingLambda;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import d5.Lazy;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import q5.Intrinsics;

/**
 * Tracks in-flight uploads and path lists for image storage.
 */
public final class ImageStorageViewModel extends androidx.lifecycle.a_2 {

    public final Application application;

    public final Lazy storage;

    public final Lazy defaultStorage;

    public final ArrayList uploadTasks;

    public final ArrayList deletedPaths;

    public final ArrayList pendingDeletes;

    public ImageStorageViewModel(Application application) {
        super();
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        this.storage = LazyKt.lazy(ProductsFactory.storageFactory);
        this.defaultStorage = LazyKt.lazy(new ProvidingLambda(this, 16));
        this.uploadTasks = new ArrayList();
        this.deletedPaths = new ArrayList();
        this.pendingDeletes = new ArrayList();
    }

    /**
     * Each path is deleted under the user's folder, e.g. user "u1" and path "a.jpg" give
     * "u1/a.jpg". With no session or user id, nothing is deleted and no error is raised.
     */
    public static void deleteImages(ArrayList pathsToDelete) {
        M2.m_2 session = i4.u_2.k().f;
        String userId = session != null ? ((N2.e_2) session).b.a : null;
        if (userId != null) {
            Iterator it = pathsToDelete.iterator();
            while (it.hasNext()) {
                com.google.firebase.storage.g reference = getStorage().b().a(userId + "/" + ((String) it.next()));
                // Builds the delete request for this reference and runs it on the storage executor.
                TaskCompletionSource source = new TaskCompletionSource<>();
                // Deletes are independent. One failing does not stop the loop, and the method
                // returns before any of them finishes.
                com.google.firebase.storage.b_2 deleteRunnable = new com.google.firebase.storage.b_2(0);
                Preconditions.checkNotNull(reference);
                Preconditions.checkNotNull(source);
                deleteRunnable.b = reference;
                deleteRunnable.c = source;
                Object sharedDefault = d4.e_2.f;
                com.google.firebase.storage.d_2 storage = reference.b;
                z2.g app = storage.a;
                app.a();
                z3.b_2 authProvider = storage.b;
                N2.a_2 auth = authProvider != null ? (N2.a_2) authProvider.get() : null;
                z3.b_2 appCheckProvider = storage.c;
                J2.b_2 appCheck = appCheckProvider != null ? (J2.b_2) appCheckProvider.get() : null;
                Context context = app.a;
                deleteRunnable.d = new d4.e_2(context, auth, appCheck, 600000L);
                i4.u_2.f.execute(deleteRunnable);
                Task tcs = source.getTask();
                Intrinsics.checkNotNullExpressionValue(tcs, "imageRef.delete()");
                // Every outcome of the delete is ignored, so a failure leaves no trace here.
                tcs.addOnSuccessListener(new SuccessListener(10));
                tcs.addOnCanceledListener(new EmptyCancelListener());
                tcs.addOnFailureListener(new ErrorIgnoringListener(13));
                tcs.addOnCompleteListener(new NoOpCompleteListener(2));
            }
        }
    }

    public static com.google.firebase.storage.d_2 getStorage() {
        z2.g app = z2.g.d();
        Preconditions.checkArgument(true, "You must call FirebaseApp.initialize() first.");
        Preconditions.checkArgument(true, "Null is not a valid value for the FirebaseApp.");
        app.a();
        z2.k_2 options = app.c;
        String bucket = options.f;
        com.google.firebase.storage.d_2 storage;
        if (bucket == null) {
            storage = com.google.firebase.storage.d_2.a(app, null);
        } else {
            try {
                // Lets the bucket parse failure be caught as a checked exception.
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                app.a();
                storage = com.google.firebase.storage.d_2.a(app, W2.m0_2.X("gs://" + options.f));
            } catch (UnsupportedEncodingException exception) {
                Log.e("FirebaseStorage", "Unable to parse bucket:".concat(bucket), exception);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        return storage;
    }

    /**
     * Cancels every tracked upload. deletedPaths is cleared too, but pendingDeletes is kept.
     */
    public final void cancelUploads() {
        ArrayList uploadTasks = this.uploadTasks;
        Iterator it = uploadTasks.iterator();
        while (it.hasNext()) {
            ((com.google.firebase.storage.q_2) it.next()).h(new int[]{256, 32}, true);
        }
        // The list is cleared after the loop, not during it, which avoids
        // ConcurrentModificationException. Later completion callbacks then find nothing to remove.
        uploadTasks.clear();
        this.deletedPaths.clear();
    }
}
