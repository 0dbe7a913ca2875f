/*
 * Sends JSON POST requests through one shared Volley queue and hands out one shared Firebase
 * Analytics instance, both created on first use. addRequest first checks the active network's
 * transport. If the device counts as connected, it wraps the callback, builds and queues the
 * request, and returns it. Otherwise it reports Idle.INSTANCE through that same callback and
 * returns null. The analytics instance and the queue holder both use double-checked locking, so
 * concurrent first callers share one object.
 */
package app.auth

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import app.network.RequestListenerWrapper
import com.android.volley.DefaultRetryPolicy
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

internal object NetworkHelper {

    @Volatile
    private var analyticsCache: FirebaseAnalytics? = null
    private val analyticsLock = Any()

    @get:JvmName("analyticsInstance")
    val analytics: FirebaseAnalytics
        get() {
            // The outer check avoids locking once the instance is set, and the inner check stops a
            // thread that waited on the lock from creating a second instance.
            // FirebaseApp.getInstance throws if the default app has not been initialised.
            if (analyticsCache == null) {
                synchronized(analyticsLock) {
                    if (analyticsCache == null) {
                        analyticsCache = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
                    }
                }
            }
            return analyticsCache!!
        }

    // Java and some Kotlin callers ask for the shared instance by its getter name.
    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics = analytics

    /**
     * Both listeners wrap the same onResponse, so success and error arrive at one callback. A
     * non-null return means the request has already been queued.
     */
    @JvmStatic
    fun addRequest(
        context: Context,
        url: String?,
        jsonObject: JSONObject?,
        headers: HashMap<String, String>?,
        onResponse: (Any?) -> Unit
    ): JsonPostRequest? {
        if (isConnectedToNetwork(context)) {
            val requestListener = RequestListenerWrapper(onResponse, 21)
            val errorListener = RequestListenerWrapper(onResponse, 21)
            val request = JsonPostRequest(url, jsonObject, headers, requestListener, errorListener)
            // DefaultRetryPolicy takes a timeout in milliseconds and a retry count, so this
            // request is never retried and waits up to Int.MAX_VALUE ms.
            request.setRetryPolicy(DefaultRetryPolicy(Int.MAX_VALUE, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            // Creates the shared queue holder on first use.
            val queueHolder = RequestQueueHolder.instance ?: synchronized(this) {
                // Re-reading inside the lock reuses a holder that another thread created while
                // this one waited. A new holder gets the application context, not the caller's
                // context.
                RequestQueueHolder.instance
                    ?: RequestQueueHolder(context.applicationContext).also { RequestQueueHolder.instance = it }
            }
            queueHolder.requestQueue.add(request)
            return request
        } else {
            onResponse.invoke(Idle.INSTANCE)
            return null
        }
    }

    /**
     * Returns true only when the active network has cellular, Wi-Fi or Bluetooth transport. No
     * active network gives null capabilities and false, and so does any other transport such as
     * Ethernet.
     */
    private fun isConnectedToNetwork(context: Context): Boolean {
        val connectivityManager =
            ContextCompat.getSystemService(context, ConnectivityManager::class.java) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )

        return if (networkCapabilities != null) {
            val isCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            val isWiFi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            val isBluetooth = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)

            if (isCellular || isWiFi || isBluetooth) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }
}
