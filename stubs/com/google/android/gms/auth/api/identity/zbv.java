// Stand-in for play-services-auth (left out of the pom: its SignInHubActivity helpers zba/zbb are synthetic
// accessors javac cannot call from the project's zbw.java). The client's (empty) API options, the type of its ApiKey.
package com.google.android.gms.auth.api.identity;

import com.google.android.gms.common.api.Api;

public final class zbv implements Api.ApiOptions.Optional {
}
