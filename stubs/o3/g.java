// Stands in for the shrunk build's name of Firebase Firestore's DocumentSnapshot (o3.g): a thin
// wrapper whose made-up member hands on to com.google.firebase.firestore.DocumentSnapshot.
package o3;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Map;

public final class g {
    public final DocumentSnapshot snapshot;

    public g(DocumentSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    /** getData() */
    public Map<String, Object> b() {
        return snapshot.getData();
    }
}
