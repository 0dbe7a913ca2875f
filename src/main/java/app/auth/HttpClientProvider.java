package app.auth;

import okhttp3.OkHttpClient;

import functions.Action;
import runtime.ResultHolder;

/**
 * Each invocation builds a new default OkHttpClient; callers keep one through a lazy value.
 */
public final class HttpClientProvider extends ResultHolder implements Action {
    public static final HttpClientProvider INSTANCE = new HttpClientProvider(0);

    public HttpClientProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new OkHttpClient();
    }
}
