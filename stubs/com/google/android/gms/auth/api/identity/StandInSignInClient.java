// Stand-in for Google Identity One Tap sign-in (com.google.android.gms.auth.api.identity.SignInClient
// as returned by Identity.getSignInClient): beginSignIn hands back a PendingIntent for the account
// picker; the credential read from its result is the test account of the stand-in settings
// (auth.uid, auth.email, auth.name), whose id token the Firebase Auth stand-in accepts. The picker
// itself needs a caller (a test) to return RESULT_OK, as a user would by choosing the account.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

public final class StandInSignInClient implements SignInClient {
    /** Intent action of the stand-in account picker. */
    public static final String ACTION_PICK_ACCOUNT = "standins.identity.PICK_ACCOUNT";
    private final Activity activity;

    StandInSignInClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        Intent picker = new Intent(ACTION_PICK_ACCOUNT).setPackage(activity.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, picker, PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forResult(new BeginSignInResult(pendingIntent));
    }

    @Override
    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        if (data == null) {
            throw new ApiException(Status.RESULT_CANCELED);
        }
        String email = standins.Settings.get("auth.email", "test.user@example.com");
        return new SignInCredential(email, standins.Settings.get("auth.name", "Test User"), null, null, null, null,
                FirebaseAuth.testAccountIdToken(), null, null);
    }

    @Override
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    @Override
    public Task<PendingIntent> getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest request) {
        return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
    }

    @Override
    public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
        return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
    }

    @Override
    public String getPhoneNumberFromIntent(Intent data) throws ApiException {
        throw new ApiException(Status.RESULT_INTERNAL_ERROR);
    }

    @Override
    public ApiKey<zbv> getApiKey() {
        throw new UnsupportedOperationException("The One Tap stand-in has no API key");
    }
}
