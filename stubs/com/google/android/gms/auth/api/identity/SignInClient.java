// Stand-in for play-services-auth (left out of the pom: its SignInHubActivity helpers zba/zbb are synthetic
// accessors javac cannot call from the project's zbw.java). The One Tap client interface (Identity SignInClient); StandInSignInClient implements it.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.tasks.Task;

public interface SignInClient extends HasApiKey<zbv> {
    SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException;

    Task<BeginSignInResult> beginSignIn(BeginSignInRequest request);

    Task<PendingIntent> getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest request);

    Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request);

    Task<Void> signOut();

    String getPhoneNumberFromIntent(Intent data) throws ApiException;
}
