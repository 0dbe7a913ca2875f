package app.auth;

import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each invocation builds a new OkHttpClient (AI hosts rewritten by ApiHosts); callers keep one through a lazy value.
 */
public final class HttpClientProvider extends Lambda implements Function0 {
    public static final HttpClientProvider INSTANCE = new HttpClientProvider(0);

    public HttpClientProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new OkHttpClient.Builder().addInterceptor(app.network.ApiHosts.INTERCEPTOR).build();
    }
}
