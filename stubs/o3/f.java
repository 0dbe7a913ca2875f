// Stands in for the shrunk build's name of Firebase Firestore's DocumentReference (o3.f): a thin
// wrapper whose made-up members hand on to com.google.firebase.firestore.DocumentReference.
package o3;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;

import java.util.Map;

public final class f {
    public final DocumentReference reference;

    public f(DocumentReference reference) {
        this.reference = reference;
    }

    /** collection(path) */
    public b_2 c(String path) {
        return new b_2(reference.collection(path));
    }

    /** get() */
    public Task<DocumentSnapshot> d() {
        return reference.get();
    }

    /** set(data, options) */
    public Task<Void> e(Map data, SetOptions options) {
        return reference.set(data, options);
    }

    public Task<Void> delete() {
        return reference.delete();
    }

    /** addSnapshotListener(activity, listener) */
    public ListenerRegistration a(Activity activity, h_2 listener) {
        return reference.addSnapshotListener(activity, (value, error) ->
                listener.a(value == null ? null : new g(value), error == null ? null : new n(error)));
    }
}
