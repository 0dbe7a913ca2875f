// Stand-in for Firebase Cloud Firestore (com.google.firebase.firestore.CollectionReference): a
// collection of the in-memory store; see FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class CollectionReference extends Query {
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore);
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }

    /**
     * Ids here are the first 20 hex digits of a random UUID, while Firestore draws its 20
     * characters from letters and digits.
     */
    public DocumentReference document() {
        return document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document();
        reference.set(data);
        return Tasks.forResult(reference);
    }

    @Override
    QuerySnapshot snapshot() {
        return new QuerySnapshot(firestore.list(path));
    }

    @Override
    boolean concerns(String changedPath) {
        return changedPath.startsWith(path + "/") && changedPath.indexOf('/', path.length() + 1) < 0;
    }
}
