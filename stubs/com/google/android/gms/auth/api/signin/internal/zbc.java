// Stand-in for play-services-auth (left out of the pom: its SignInHubActivity helpers zba/zbb are synthetic
// accessors javac cannot call from the project's zbw.java). The hub's loader: it asks each GoogleApiClient to sign in and waits (at most 5 s) until all have answered.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class zbc extends AsyncTaskLoader implements SignInConnectionListener {
    private final Semaphore answered = new Semaphore(0);
    private final Set clients;

    public zbc(Context context, Set clients) {
        super(context);
        this.clients = clients;
    }

    @Override
    public Object loadInBackground() {
        int asked = 0;
        for (Object client : clients) {
            if (((GoogleApiClient) client).maybeSignIn(this)) {
                asked++;
            }
        }
        try {
            answered.tryAcquire(asked, 5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    public void onComplete() {
        answered.release();
    }

    @Override
    protected void onStartLoading() {
        answered.drainPermits();
        forceLoad();
    }
}
