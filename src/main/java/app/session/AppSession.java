package app.session;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Session state of the app: getInstance().user is the signed-in Firebase user (or null); the statics are
 * the session counters that the screens read.
 */
public final class AppSession {
    /**
     * The user's token balance: the "count" field of the Firestore document &lt;uid&gt;/token, set
     * by the token listener (ChatCallback kind 3). Paid requests and text-to-speech need it above 0.
     */
    public static long credits;

    /** The user's free messages left: the "count" field of &lt;uid&gt;/trial (SnapshotListener 0). */
    public static long trialCount;

    /** The signed-in session's start and end times; both go back to 0 when nobody is signed in (MainActionHandler). */
    public static long startTime;
    public static long endTime;

    /** The signed-in user when getInstance() was called, or null. */
    public final FirebaseUser user;

    /** The same user as the credit buttons read it, or null. */
    public final FirebaseUser holder;

    private AppSession(FirebaseUser user) {
        this.user = user;
        this.holder = getAuth().currentUser;
    }

    public static AppSession getInstance() {
        return new AppSession(FirebaseAuth.getInstance().getCurrentUser());
    }

    /** The auth state as the chat screen reads it: getAuth().currentUser is the signed-in user, or null. */
    public static Auth getAuth() {
        return new Auth(FirebaseAuth.getInstance().getCurrentUser());
    }

    public static final class Auth {
        public final FirebaseUser currentUser;

        Auth(FirebaseUser user) {
            this.currentUser = user;
        }
    }
}
