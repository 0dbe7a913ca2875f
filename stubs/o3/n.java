// Stands in for the shrunk build's name of FirebaseFirestoreException (o3.n).
package o3;

import com.google.firebase.firestore.FirebaseFirestoreException;

public final class n extends Exception {
    public n(FirebaseFirestoreException cause) {
        super(cause.getMessage(), cause);
    }
}
