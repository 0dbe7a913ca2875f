// Stand-in for the shrunk build's name of the app's Firebase Analytics accessor (app.auth.NetworkHelper.analytics).
package helpers;

public final class AnalyticsProvider {
    private AnalyticsProvider() {
    }

    public static FirebaseAnalytics getAnalytics() {
        return new FirebaseAnalytics(app.auth.NetworkHelper.getAnalytics());
    }
}
