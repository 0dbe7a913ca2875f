// Stand-in for Firebase Cloud Firestore (com.google.firebase.firestore.Query): reads and watches a
// collection of the in-memory store; see FirebaseFirestore.
package com.google.firebase.firestore;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class Query {
    final FirebaseFirestore firestore;

    Query(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    abstract QuerySnapshot snapshot();

    abstract boolean concerns(String changedPath);

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.watch(new FirebaseFirestore.Watcher() {
            @Override
            public boolean concerns(String changedPath) {
                return Query.this.concerns(changedPath);
            }

            @Override
            public void fire() {
                listener.onEvent(snapshot(), null);
            }
        });
    }

    /** Like the real API, the listener is removed when the activity stops. */
    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<QuerySnapshot> listener) {
        return DocumentReference.scoped(activity, addSnapshotListener(listener));
    }
}
