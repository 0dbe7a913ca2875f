/*
 * Loader callbacks bound to a SignInHubActivity. onCreateLoader builds a zbc over that activity
 * and every GoogleApiClient that GoogleApiClient.getAllClients() returns. onLoadFinished sets the
 * activity's result from its static zba and zbb, then finishes it.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import androidx.loader.app.LoaderManager.LoaderCallbacks;

import androidx.loader.content.Loader;

final class zbw implements LoaderCallbacks {
    final SignInHubActivity zba;

    @Override
    public final Loader onCreateLoader(final int id, final Bundle bundle) {
        final SignInHubActivity hostActivity = this.zba;
        return new zbc(hostActivity, GoogleApiClient.getAllClients());
    }

    @Override
    public final void onLoaderReset(final Loader loader) {
    }

    public zbw(final SignInHubActivity hostActivity, final zbv marker) {
        this.zba = hostActivity;
    }

    @Override
    public final void onLoadFinished(final Loader loader, final Object data) {
        final SignInHubActivity hostActivity = this.zba;
        // The result is set before finish() because Android delivers to the caller whatever result
        // is set when the activity finishes.
        hostActivity.setResult(SignInHubActivity.zba(hostActivity), SignInHubActivity.zbb(this.zba));
        this.zba.finish();
    }
}
