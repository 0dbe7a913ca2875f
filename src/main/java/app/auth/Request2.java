package app.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import common.Utils;
import delivery.ResponseDelivery;
import format.TextHelpers;
import http.CacheEntry;
import http.MarkerLog;
import http.MarkerTask;
import http.NetResponse;
import http.RequestError;
import http.RequestLog;
import http.RequestQueue;
import http.RetryPolicy;
import httpcache.PendingRequests;
import listeners.RequestListenerWrapper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request whose method is fixed at 1, with a JSON body kept as a string. Cancel state and the
 * error listener are guarded by lock; the success listener is guarded by stateLock.
 */
public final class Request2 implements Comparable {
    public CacheEntry cacheEntry;
    public final MarkerLog markerLog;
    public RequestListenerWrapper errorListener;
    public final boolean shouldCache;
    public final Object lock;
    public boolean canceled;
    public boolean responseDelivered;
    public final int method;
    public final int urlHash;
    public final String url;
    public final String bodyString;
    public final Object stateLock;
    public final HashMap headers;
    public RequestListenerWrapper listener;
    public RetryPolicy retryPolicy;
    public RequestQueue requestQueue;
    public Integer sequence;
    public PendingRequests cacheDispatcher;

    public Request2(String url, JSONObject bodyJson, HashMap headers, RequestListenerWrapper listener, RequestListenerWrapper errorListener) {
        this.shouldCache = true;
        this.canceled = false;
        this.responseDelivered = false;
        this.cacheEntry = null;
        this.method = 1;
        this.url = url;
        this.errorListener = errorListener;
        this.retryPolicy = new RetryPolicy(2500);
        int hostHash;
        // Only the host is hashed, so two URLs on the same host share urlHash. An empty URL, or
        // one without a host, gives 0.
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
        // Null when markers are disabled; every use checks MarkerLog.ENABLED first.
        this.markerLog = MarkerLog.ENABLED ? new MarkerLog() : null;
        this.lock = new Object();
        this.stateLock = new Object();
        this.headers = headers;
        this.listener = listener;
        // bodyJson must not be null. The body is rendered now, so later edits to the JSONObject do
        // not change what is sent.
        String bodyString = bodyJson.toString();
        this.bodyString = bodyString;
    }

    public final void addMarker(String marker) {
        if (MarkerLog.ENABLED) {
            long threadId = Thread.currentThread().getId();
            this.markerLog.add(marker, threadId);
        }

    }

    /**
     * Clears both listeners so neither is called after cancellation. The two locks are taken one
     * after the other and never nested.
     */
    public final void cancel() {
        synchronized (this.lock) {
            this.canceled = true;
            this.errorListener = null;
        }

        synchronized (this.stateLock) {
            this.listener = null;
        }

    }

    public final void finish(String marker) {
        RequestQueue queue = this.requestQueue;
        if (queue != null) {
            synchronized (queue.currentRequests) {
                queue.currentRequests.remove(this);
            }

            synchronized (queue.finishedListeners) {
                Iterator iterator = queue.finishedListeners.iterator();
                if (iterator.hasNext()) {
                    androidx.datastore.preferences.protobuf.e_2.t(iterator.next());
                    // Reaching a registered finished listener fails with a NullPointerException.
                    throw null;
                }
            }
        }

        this.notifyQueueFinished(1);
        if (MarkerLog.ENABLED) {
            long threadId = Thread.currentThread().getId();
            // The marker log is only written on the main thread; from any other thread the work is
            // posted to the main looper.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                (new Handler(Looper.getMainLooper())).post(new MarkerTask(this, marker, threadId));
            } else {
                this.markerLog.add(marker, threadId);
                this.markerLog.finish(this.toString());
            }
        }

    }

    /**
     * Encodes the body as UTF-8. Returns null when there is no body or the encoding fails, which
     * is logged.
     */
    public final byte[] getBody() {
        String body = this.bodyString;
        if (body != null) {
            String charsetName = "utf-8";

            byte[] bytes;
            try {
                bytes = body.getBytes(charsetName);
            } catch (UnsupportedEncodingException e) {
                Log.wtf("Volley", RequestLog.format("Unsupported Encoding while trying to get the bytes of %s using %s", body, charsetName));
                return null;
            }

            return bytes;
        } else {
            return null;
        }
    }

    /**
     * Methods 0 and -1 key on the bare URL and any other method is prefixed, so with method 1 a
     * URL "u" gives "1-u".
     */
    public final String getCacheKey() {
        String url = this.url;
        int method = this.method;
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

    public final void notifyQueueFinished(int event) {
        RequestQueue queue = this.requestQueue;
        if (queue != null) {
            queue.notifyFinished();
        }

    }

    /**
     * The dispatcher is read under the lock but called outside it.
     */
    public final void sendToCache() {
        PendingRequests pending;
        synchronized (this.lock) {
            pending = this.cacheDispatcher;
        }

        if (pending != null) {
            pending.onNoUsableResponse(this);
        }

    }

    /**
     * Both sequences must be set, since a null one fails on unboxing. The lower sequence orders
     * first.
     */
    @Override
    public final int compareTo(Object other) {
        Request2 otherRequest = (Request2)other;
        return this.sequence - otherRequest.sequence;
    }

    /**
     * With a fresh cache entry, every request waiting on the same cache key receives this same
     * response. Otherwise the dispatcher is told that no usable response exists.
     */
    public final void deliverResponse(NetResponse response) {
        PendingRequests pending;
        synchronized (this.lock) {
            pending = this.cacheDispatcher;
        }

        if (pending != null) {
            CacheEntry entry = (CacheEntry)response.metadata;
            List waiting;
            // An entry whose ttl equals the current time still counts as fresh.
            if (entry != null && entry.ttl >= System.currentTimeMillis()) {
                String cacheKey = this.getCacheKey();
                synchronized (pending) {
                    // The waiting list is removed under the dispatcher's monitor, so it is
                    // released only once; posting happens outside the monitor.
                    waiting = (List)((HashMap)pending.waiting).remove(cacheKey);
                }

                if (waiting != null) {
                    if (RequestLog.DEBUG) {
                        RequestLog.verbose("Releasing %d waiting requests for cacheKey=%s.", waiting.size(), cacheKey);
                    }

                    Iterator iterator = waiting.iterator();

                    while(iterator.hasNext()) {
                        Request2 request = (Request2)iterator.next();
                        ((ResponseDelivery)pending.delivery).postResponse(request, response, null);
                    }
                }
                return;
            }

            pending.onNoUsableResponse(this);
        }

    }

    /**
     * Decodes with the charset taken from the response headers. Encoding or JSON failures come
     * back as an error response instead of being thrown.
     */
    public final NetResponse parseNetworkResponse(NetResponse networkResponse) {
        try {
            String json = new String((byte[])networkResponse.payload, Utils.parseCharset((Map)networkResponse.metadata));
            JSONObject object = new JSONObject(json);
            CacheEntry entry = Utils.parseCacheHeaders(networkResponse);
            return new NetResponse(object, entry);
        } catch (UnsupportedEncodingException e) {
            RequestError error = new RequestError(2, e);
            return new NetResponse(error);
        } catch (JSONException e) {
            RequestError error = new RequestError(2, e);
            return new NetResponse(error);
        }
    }

    @Override
    public final String toString() {
        // For example, a canceled request with urlHash 255 starts with "[X] <url> 0xff ".
        StringBuilder builder = new StringBuilder();
        String flag;
        if (this.isCanceled()) {
            flag = "[X] ";
        } else {
            flag = "[ ] ";
        }

        StringBuilder prefix = builder.append(flag).append(this.url).append(" ").append("0x").append(Integer.toHexString(this.urlHash)).append(" ");
        return prefix.append(TextHelpers.priorityName(1)).append(" ").append(this.sequence).toString();
    }
}
