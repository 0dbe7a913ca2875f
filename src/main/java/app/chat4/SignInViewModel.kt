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

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.Identity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseUser
import com.zalrodor.oakai.R
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

class SignInViewModel : ViewModel() {

    val resultChannel = lazy<Pending> { EventChannels.result() }
    /**
     * SignInViewInitializer gets this view model plus an index, distinct for each flow.
     */
    val resultFlow = lazy<SharedFlow<FirebaseUser>?>(SignInViewInitializer(this, 2))


    val requestChannel = lazy<MutableSharedFlow<UiEvent>> { EventChannels.request() }
    val requestFlow = lazy<OpenForm?>(SignInViewInitializer(this, 1))

    val launchChannel = lazy<LaunchRequest> { EventChannels.launch() }
    val launchFlow = lazy<LaunchResult?>(SignInViewInitializer(this, 0))

    val navigationChannel = lazy<NavigationState> { EventChannels.navigation() }
    val navigationFlow = lazy<NavigationEvent2?>(SignInViewInitializer(this, 4))

    val paywallChannel = lazy<PaywallState> { EventChannels.paywall() }
    val paywallFlow = lazy<PaywallCallback?>(SignInViewInitializer(this, 3))

    // The holders by the names ResultSendHandler (the Java twin of SignInViewInitializer) reads them.
    @JvmField val `state$delegate` = launchChannel
    @JvmField val `request$delegate` = requestChannel
    @JvmField val `restoreResult$delegate` = resultChannel
    @JvmField val `uiEvent$delegate` = paywallChannel
    @JvmField val `shouldRefresh$delegate` = navigationChannel

    var signInClient: SignInClient? = null
    var signInRequest: BeginSignInRequest? = null
    val listener = OwnerHolder(this)

    /** What the activity shows after sign-in: a message on failure, else the signed-in user. */
    val signInResult = MutableLiveData<SignInResult?>()

    /** The signed-in user as the menu sheet observes it; null while nobody is signed in. */
    val googleSignInAccount: LiveData<FirebaseUser?>
        get() = navigationFlow.value!!

    /** The photo of each user who signs in, for the menu sheet's account picture. */
    val allImagesList: Flow<List<String>>
        get() = resultFlow.value!!.map { user -> listOfNotNull(user.photoUrl?.toString()) }

    /** The activity between onStart and onStop, and the launcher it gave for the account picker. */
    private var activity: Activity? = null
    private var launcher: ActivityResultLauncher<IntentSenderRequest>? = null

    init {
        // The account picker goes out through the activity's launcher: ActivityMain collects
        // launchFlow (ChatEventHandler 0) and shows the failures of requestFlow (ChatEventHandler 2).
        // A signed-in user becomes the account and the activity's result.
        viewModelScope.launch {
            resultFlow.value!!.collect { user ->
                navigationChannel.value.value = user
                signInResult.value = SignInResult(user = user)
            }
        }
    }

    /** The One Tap client and request for this activity; a user signed in before is taken as is. */
    fun attemptAutoSignIn(activity: Activity) {
        this.activity = activity
        signInClient = Identity.getSignInClient(activity)
        signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(activity.getString(R.string.default_web_client_id))
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()
        // Only the account follows Firebase while the activity is started (a sign-out leaves null,
        // the signed-out state): CloseDialog ("signed in") follows an actual sign-in, not each start.
        FirebaseAuth.getInstance().addAuthStateListener(authStateListener)
    }

    private val authStateListener = FirebaseAuth.AuthStateListener { auth ->
        if (navigationChannel.value.value != auth.currentUser) {
            navigationChannel.value.value = auth.currentUser
        }
    }

    /** Starts One Tap; its account picker is launched through the given launcher. */
    fun beginSignIn(launcher: ActivityResultLauncher<IntentSenderRequest>) {
        this.launcher = launcher
        activity?.let { checkNetworkAndSignIn(it) }
    }

    /** Signs the account chosen in the picker in to Firebase; the user goes on the result channel. */
    fun handleSignInResult(data: Intent?) {
        val credential = try {
            signInClient?.getSignInCredentialFromIntent(data)
        } catch (e: ApiException) {
            emitRequest(SignInFailure.INSTANCE)
            return
        }
        val idToken = credential?.googleIdToken ?: return
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
            .addOnSuccessListener(SuccessListenerAdapter(SignInResultHandler(this, 1), 5))
            .addOnFailureListener(FailureListener(this, 2))
    }

    /** Drops what onStart gave: the activity, its One Tap client and launcher. The Firebase session stays. */
    fun revokeSession() {
        FirebaseAuth.getInstance().removeAuthStateListener(authStateListener)
        activity = null
        launcher = null
        signInClient = null
    }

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
                    ?.addOnSuccessListener(activity, SuccessListenerAdapter(SignInResultHandler(this, 0), 5))
                        ?.addOnFailureListener(activity, FailureListener(this ,0))
                // Skips NoConnection once a transport matched, even if signInClient was null.
                return
            }
        }
        // No usable network connection
        emitRequest(NoConnection)
    }
}
