// Stands in for the shrunk build's name of Firebase Firestore's QuerySnapshot (o3.u_2): a thin
// wrapper whose made-up member hands on to com.google.firebase.firestore.QuerySnapshot.
package o3;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public final class u_2 {
    public final QuerySnapshot snapshot;

    public u_2(QuerySnapshot snapshot) {
        this.snapshot = snapshot;
    }

    /** getDocuments(), each wrapped as o3.g */
    public List<g> a() {
        ArrayList<g> documents = new ArrayList<>();
        for (DocumentSnapshot document : snapshot.getDocuments()) {
            documents.add(new g(document));
        }
        return documents;
    }
}
