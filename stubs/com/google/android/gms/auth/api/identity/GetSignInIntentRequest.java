// Stand-in for play-services-auth (left out of the pom: its SignInHubActivity helpers zba/zbb are synthetic
// accessors javac cannot call from the project's zbw.java). Request type of SignInClient.getSignInIntent (the app never sends one).
package com.google.android.gms.auth.api.identity;

public class GetSignInIntentRequest {
}
