// Stand-in for play-services-auth (left out of the pom: its SignInHubActivity helpers zba/zbb are synthetic
// accessors javac cannot call from the project's zbw.java). One Tap's answer to beginSignIn: the PendingIntent of the account picker.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public final class BeginSignInResult {
    private final PendingIntent pendingIntent;

    public BeginSignInResult(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
