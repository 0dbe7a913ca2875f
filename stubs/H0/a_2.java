// Stands in for the shrunk build's getter of Firebase Firestore (H0.a_2.j() is
// FirebaseFirestore.getInstance(); a(path) on it is collection(path)), handing on to
// com.google.firebase.firestore.FirebaseFirestore.
package H0;

import com.google.firebase.firestore.FirebaseFirestore;

public final class a_2 {
    public final FirebaseFirestore firestore;

    private a_2(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public static a_2 j() {
        return new a_2(FirebaseFirestore.getInstance());
    }

    /** collection(path) */
    public o3.b_2 a(String path) {
        return new o3.b_2(firestore.collection(path));
    }
}
