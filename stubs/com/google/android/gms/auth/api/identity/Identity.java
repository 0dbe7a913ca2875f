// Stand-in for Google Identity's entry point (com.google.android.gms.auth.api.identity.Identity, in
// play-services-auth, which is left out of this build): hands out the One Tap client, here the
// stand-in account picker of StandInSignInClient.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Activity activity) {
        return new StandInSignInClient(activity);
    }
}
