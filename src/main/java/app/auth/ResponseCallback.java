package app.auth;

import kotlin.ResultKt;
import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import base.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.LazyKt;
import okio.BufferedSource;
import kotlin.io.CloseableKt;
/**
 * Turns an OkHttp outcome into a Result for the listener: the body bytes on a 2xx reply, a failure
 * otherwise.
 */
public final class ResponseCallback implements Callback {
    public static volatile ResponseCallback instance = null;
    public static final NetworkHelper lock = NetworkHelper.INSTANCE;

    public final Object listener;


    public ResponseCallback(Context context) {
        this.listener = LazyKt.lazy(new LazyContextValue(0, context));
    }

    public ResponseCallback(SaveAudioCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Result result = new Result(ResultKt.createFailure(e));
        ((Function1)this.listener).invoke(result);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Function1 callback = (Function1)this.listener;
        int code = response.code();
        if (200 <= code && code < 300) {
            Unit done = null;
            ResponseBody body = response.body();
            if (body != null) {
                long contentLength = body.contentLength();
                // A body over Integer.MAX_VALUE bytes cannot fit in one array, so this throws instead of
                // calling the listener.
                if (contentLength > Integer.MAX_VALUE) {
                    throw new IOException("Cannot buffer entire body for content length: " + contentLength);
                }

                BufferedSource source = body.source();
                byte[] bytes;
                try {
                    // The source is closed on both the failing and the normal path, before the
                    // length is checked. A read that fails (the body ends early) reaches the
                    // listener as a failure.
                    bytes = source.readByteArray();
                } catch (IOException e) {
                    CloseableKt.closeFinally(source, e);
                    onFailure(call, e);
                    return;
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(source, e);
                    }
                }
                CloseableKt.closeFinally(source, null);
                int length = bytes.length;
                // -1 means no length was declared, so only a declared length is checked. Declaring
                // 100 and reading 90 reaches the listener as a failure.
                if (contentLength != -1L && contentLength != (long)length) {
                    onFailure(call, new IOException("Content-Length (" + contentLength + ") and stream length (" + length + ") disagree"));
                    return;
                }

                callback.invoke(new Result(bytes));
                done = Unit.INSTANCE;
            }

            // Still null only when the 2xx reply had no body.
            if (done == null) {
                Result failure = new Result(ResultKt.createFailure(new IOException("Empty response body")));
                callback.invoke(failure);
            }
        } else {
            // For example, a 404 reaches the listener as a failure whose message carries 404.
            Result failure = new Result(ResultKt.createFailure(new IOException(
                    "Unexpected response code: " + code)));
            callback.invoke(failure);
        }

    }
}
