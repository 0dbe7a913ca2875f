// Stands in for the shrunk build's name of Firebase Firestore's CollectionReference (o3.b_2): a thin
// wrapper whose made-up members hand on to com.google.firebase.firestore.CollectionReference.
package o3;

import android.app.Activity;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.ListenerRegistration;

public final class b_2 {
    public final CollectionReference reference;

    public b_2(CollectionReference reference) {
        this.reference = reference;
    }

    /** document(path) */
    public f c(String path) {
        return new f(reference.document(path));
    }

    /** addSnapshotListener(activity, listener) */
    public ListenerRegistration b(Activity activity, h_2 listener) {
        return reference.addSnapshotListener(activity, (value, error) ->
                listener.a(value == null ? null : new u_2(value), error == null ? null : new n(error)));
    }
}
