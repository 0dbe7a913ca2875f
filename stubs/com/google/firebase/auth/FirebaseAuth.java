// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth): nobody is signed in at
// start. signInWithCredential accepts only the id token of the test account of the stand-in
// settings (auth.uid, auth.email, auth.name), which the One Tap stand-in hands out through the
// app's own sign-in flow.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final CopyOnWriteArrayList<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The id token the test account signs in with. */
    public static String testAccountIdToken() {
        return "standin-id-token:" + standins.Settings.get("auth.uid", "test-user-1");
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || !testAccountIdToken().equals(credential.idToken)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired."));
        }
        FirebaseUser user = new StandInUser(standins.Settings.get("auth.uid", "test-user-1"),
                standins.Settings.get("auth.name", "Test User"),
                standins.Settings.get("auth.email", "test.user@example.com"));
        currentUser = user;
        notifyListeners();
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            listener.onAuthStateChanged(this);
        }
    }
}
