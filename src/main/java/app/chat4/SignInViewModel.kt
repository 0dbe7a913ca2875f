package app.chat4

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import listeners.SuccessListenerAdapter

import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient

class SignInViewModel : ViewModel() {

    val resultChannel = lazy<Pending> { EventChannels.result() }
    /**
     * AuthResult2 gets this view model plus an index, distinct for each flow.
     */
    val resultFlow = lazy<SignInResult?>(AuthResult2(this, 2))


    val requestChannel = lazy<UiEvent> { EventChannels.request() }
    val requestFlow = lazy<OpenForm?>(AuthResult2(this, 1))

    val launchChannel = lazy<LaunchRequest> { EventChannels.launch() }
    val launchFlow = lazy<LaunchResult?>(AuthResult2(this, 0))

    val navigationChannel = lazy<NavigationState> { EventChannels.navigation() }
    val navigationFlow = lazy<NavigationEvent2?>(AuthResult2(this, 4))

    val paywallChannel = lazy<PaywallState> { EventChannels.paywall() }
    val paywallFlow = lazy<PaywallCallback?>(AuthResult2(this, 3))

    var signInClient: SignInClient? = null
    var signInRequest: BeginSignInRequest? = null
    val listener = OwnerHolder(this)

    /**
     * Runs in viewModelScope, so the work is cancelled when the view model is cleared.
     */
    fun emitRequest(request: UiEvent) {
        viewModelScope.launch { emitRequestState(this@SignInViewModel, request) }
    }

    fun checkNetworkAndSignIn(activity: Activity) {
        val context: Context = activity.baseContext
        // The cast throws if the service lookup returns null.
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java) as ConnectivityManager

        // Null when no network is active, which leads to NoConnection.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        capabilities?.let {
            // Only cellular, Wi-Fi or Bluetooth count. A null signInRequest exits without emitting
            // anything.
            if (it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {

                // Safe call to signInClient to avoid NullPointerException
                signInClient?.beginSignIn(signInRequest ?: return)
                    ?.addOnSuccessListener(activity, SuccessListenerAdapter(SignInSuccessHandler(this, 0), 5))
                        ?.addOnFailureListener(activity, FailureListener(this ,0))
                // Skips NoConnection once a transport matched, even if signInClient was null.
                return
            }
        }
        // No usable network connection
        emitRequest(NoConnection)
    }
}
