// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseUser): the signed-in account.
package com.google.firebase.auth;

import android.net.Uri;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getEmail();

    public abstract String getDisplayName();

    public Uri getPhotoUrl() {
        return null;
    }
}
