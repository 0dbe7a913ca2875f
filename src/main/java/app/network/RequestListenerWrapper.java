package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.auth.Loading;
import app.auth.Success;
import kotlin.jvm.functions.Function1;

/**
 * Turns Volley's callbacks for a JSON request into one result callback (kind 21): a reply
 * becomes Success(reply), any Volley error becomes Loading.
 */
public final class RequestListenerWrapper implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final Function1 onResult;
    public final int kind;

    public RequestListenerWrapper(Function1 onResult, int kind) {
        this.onResult = onResult;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject response) {
        this.onResult.invoke(new Success(response));
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.onResult.invoke(Loading.INSTANCE);
    }
}
