// Stand-in for the instance cache of Firebase Analytics KTX (Firebase.analytics): the shared
// FirebaseAnalytics once made, and the lock that guards making it.
package C2;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class a_2 {
    public static volatile FirebaseAnalytics a;
    public static final Object b = new Object();

    private a_2() {
    }
}
