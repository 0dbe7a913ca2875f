package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points the AI APIs at another host: the system property "oakai.api.base"
 * (scheme, host and port, e.g. http://127.0.0.1:8080). Unset, every request goes to the URL the
 * code names. Read by the Volley queue (a URL rewriter) and the OkHttp client (an interceptor).
 */
public final class ApiHosts {
    private static final String[] HOSTS = {
            "https://api.openai.com", "https://api.perplexity.ai", "https://generativelanguage.googleapis.com"};

    private ApiHosts() {
    }

    public static String rewrite(String url) {
        String base = System.getProperty("oakai.api.base");
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        for (String host : HOSTS) {
            if (url.startsWith(host + "/")) {
                return base + url.substring(host.length());
            }
        }
        return url;
    }

    /** Sends an OkHttp request to the rewritten URL. */
    public static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = rewrite(request.url().toString());
            return chain.proceed(url.equals(request.url().toString()) ? request : request.newBuilder().url(url).build());
        }
    };
}
