// Stand-in for the shrunk build's name of com.google.firebase.analytics.FirebaseAnalytics as the credit
// buttons call it: a(bundle, name) = logEvent(name, bundle).
package helpers;

import android.os.Bundle;

public final class FirebaseAnalytics {
    private final com.google.firebase.analytics.FirebaseAnalytics analytics;

    FirebaseAnalytics(com.google.firebase.analytics.FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public void a(Bundle bundle, String name) {
        analytics.logEvent(name, bundle);
    }
}
