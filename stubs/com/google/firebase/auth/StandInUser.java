// Stand-in for Firebase Auth's FirebaseUser implementation: every user the Firebase Auth stand-in hands out is one.
package com.google.firebase.auth;

public final class StandInUser extends FirebaseUser {
    private final String uid;
    private final String displayName;
    private final String email;

    public StandInUser(String uid, String displayName, String email) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }
}
