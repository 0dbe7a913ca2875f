// Stand-in for play-services-auth (left out of the pom: its SignInHubActivity helpers zba/zbb are synthetic
// accessors javac cannot call from the project's zbw.java). The Google Sign-In hub activity as zbw reads it: zba/zbb give the result code and data it finishes with.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class SignInHubActivity extends FragmentActivity {
    private int resultCode;
    private Intent resultData;

    static int zba(SignInHubActivity activity) {
        return activity.resultCode;
    }

    static Intent zbb(SignInHubActivity activity) {
        return activity.resultData;
    }
}
