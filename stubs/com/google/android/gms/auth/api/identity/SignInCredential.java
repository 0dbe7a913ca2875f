// Stand-in for play-services-auth (left out of the pom: its SignInHubActivity helpers zba/zbb are synthetic
// accessors javac cannot call from the project's zbw.java). The account One Tap signed in (the fields of the real class, in its constructor order).
package com.google.android.gms.auth.api.identity;

import android.net.Uri;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

public final class SignInCredential {
    private final String id, displayName, givenName, familyName, password, googleIdToken, phoneNumber;
    private final Uri profilePictureUri;
    private final PublicKeyCredential publicKeyCredential;

    SignInCredential(String id, String displayName, String givenName, String familyName, Uri profilePictureUri,
            String password, String googleIdToken, String phoneNumber, PublicKeyCredential publicKeyCredential) {
        this.id = id;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.profilePictureUri = profilePictureUri;
        this.password = password;
        this.googleIdToken = googleIdToken;
        this.phoneNumber = phoneNumber;
        this.publicKeyCredential = publicKeyCredential;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getGivenName() { return givenName; }
    public String getFamilyName() { return familyName; }
    public Uri getProfilePictureUri() { return profilePictureUri; }
    public String getPassword() { return password; }
    public String getGoogleIdToken() { return googleIdToken; }
    public String getPhoneNumber() { return phoneNumber; }
    public PublicKeyCredential getPublicKeyCredential() { return publicKeyCredential; }
}
