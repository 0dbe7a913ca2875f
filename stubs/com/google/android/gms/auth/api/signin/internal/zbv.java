// Stand-in for play-services-auth (left out of the pom: its SignInHubActivity helpers zba/zbb are synthetic
// accessors javac cannot call from the project's zbw.java). The empty marker zbw's constructor takes.
package com.google.android.gms.auth.api.signin.internal;

final class zbv {
}
