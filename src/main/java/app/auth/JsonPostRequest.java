/*
 * Builds a Volley JSON request whose body is converted to a string once, at construction, and
 * encoded as UTF-8 on each getBody call. Method 1 is Volley's POST. Replies are decoded into a
 * JSONObject along with cache data taken from the response headers. cancel drops both listeners so
 * that no callback follows. The cache key and toString combine the URL with the method and the
 * host hash.
 */
package app.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import app.network.RequestListenerWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request whose method is fixed at 1, with a JSON body kept as a string. Cancel state and the
 * error listener are guarded by lock; the success listener is guarded by stateLock. Volley's
 * queue sends it with the given headers and calls the listeners.
 */
public final class JsonPostRequest extends JsonObjectRequest {
    public Cache.Entry cacheEntry;
    public RequestListenerWrapper errorListener;
    public final boolean shouldCache;
    public final Object lock;
    public boolean canceled;
    public boolean responseDelivered;
    public final int method;
    /**
     * Hashes only the URL's host, so two URLs on the same host share this value. An empty URL or a
     * URL with no host gives 0.
     */
    public final int urlHash;
    public final String url;
    public final String bodyString;
    public final Object stateLock;
    public final HashMap headers;
    public RequestListenerWrapper listener;

    public JsonPostRequest(String url, JSONObject bodyJson, HashMap headers, RequestListenerWrapper listener, RequestListenerWrapper errorListener) {
        // Besides the method and URL, the parent class also receives the body JSON and both
        // listeners.
        super(1, url, bodyJson, listener, errorListener);
        this.shouldCache = true;
        this.canceled = false;
        this.responseDelivered = false;
        this.cacheEntry = null;
        this.method = 1;
        this.url = url;
        this.errorListener = errorListener;
        int hostHash;
        if (TextUtils.isEmpty(url)) {
            hostHash = 0;
        } else {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String host = uri.getHost();
                hostHash = host != null ? host.hashCode() : 0;
            } else {
                hostHash = 0;
            }
        }

        this.urlHash = hostHash;
        this.lock = new Object();
        this.stateLock = new Object();
        this.headers = headers;
        this.listener = listener;
        // bodyJson must be non-null, because toString is called on it here.
        String bodyString = bodyJson.toString();
        this.bodyString = bodyString;
    }

    /**
     * The parent is canceled first. Then each listener is cleared under its own lock; the two
     * locks are taken one after another and never nested.
     */
    public final void cancel() {
        super.cancel();
        synchronized (this.lock) {
            this.canceled = true;
            this.errorListener = null;
        }

        synchronized (this.stateLock) {
            this.listener = null;
        }

    }

    public final byte[] getBody() {
        String body = this.bodyString;
        if (body != null) {
            String charsetName = "utf-8";

            byte[] bytes;
            try {
                bytes = body.getBytes(charsetName);
            } catch (UnsupportedEncodingException e) {
                // A charset failure is logged through Volley's wtf channel, and no body is
                // returned.
                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", body, charsetName);
                return null;
            }

            return bytes;
        } else {
            return null;
        }
    }

    public final String getCacheKey() {
        String url = this.url;
        int method = this.method;
        // With method 1 and URL "u", the key is "1-u". Methods 0 and -1 use the URL alone.
        return method != 0 && method != -1 ? Integer.toString(method) + '-' + url : url;
    }

    public final boolean isResponseDelivered() {
        synchronized (this.lock) {
            return this.responseDelivered;
        }
    }
    
    public final boolean isCanceled() {
            synchronized (this.lock) {
                return this.canceled;
            }
        }

    @Override
    protected final Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // Uses the charset from the response's Content-Type and falls back to utf-8 when none
            // is named.
            String json = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
            JSONObject object = new JSONObject(json);
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(networkResponse);
            return Response.success(object, entry);
        } catch (UnsupportedEncodingException e) {
            ParseError error = new ParseError(e);
            return Response.error(error);
        } catch (JSONException e) {
            // A reply that is not valid JSON becomes a ParseError, which Volley delivers to the
            // error path.
            ParseError error = new ParseError(e);
            return Response.error(error);
        }
    }

    /**
     * The headers given at construction, such as Authorization, go out with the request; with
     * none given, no extra header is sent.
     */
    @Override
    public final Map<String, String> getHeaders() {
        return this.headers != null ? (Map<String, String>)this.headers : Collections.<String, String>emptyMap();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        String flag;
        if (this.isCanceled()) {
            flag = "[X] ";
        } else {
            flag = "[ ] ";
        }

        // For example, a host hash of 255 prints as "0xff", followed by the priority.
        StringBuilder prefix = builder.append(flag).append(this.url).append(" ").append("0x").append(Integer.toHexString(this.urlHash)).append(" ");
        return prefix.append(this.getPriority()).toString();
    }
}
