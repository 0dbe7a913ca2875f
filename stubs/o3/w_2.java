// Stands in for the shrunk build's holder of Firebase Firestore's SetOptions.merge() (o3.w_2.b).
package o3;

import com.google.firebase.firestore.SetOptions;

public final class w_2 {
    public static final SetOptions b = SetOptions.merge();

    private w_2() {
    }
}
