package app.auth

import android.content.Context
import com.android.volley.RequestQueue

/**
 * The app's single Volley queue, made from the application context on first use.
 */
class RequestQueueHolder(context: Context) {

    val requestQueue: RequestQueue by lazy { LazyContextValue(0, context).invoke() as RequestQueue }

    companion object {
        @Volatile
        var instance: RequestQueueHolder? = null
    }
}
