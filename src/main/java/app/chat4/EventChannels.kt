package app.chat4

import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Result channel of SignInViewModel: the user once Firebase has signed them in. */
typealias Pending = MutableSharedFlow<FirebaseUser>

/** Request channel of SignInViewModel, read-only: the sign-in events shown as dialogs. */
typealias OpenForm = SharedFlow<UiEvent>

/** Launch channel of SignInViewModel: the One Tap account picker, for the activity to launch. */
typealias LaunchRequest = MutableSharedFlow<IntentSenderRequest>

/** Launch channel of SignInViewModel, read-only. */
typealias LaunchResult = SharedFlow<IntentSenderRequest>

/** Signed-in account of SignInViewModel: null while nobody is signed in. */
typealias NavigationState = MutableLiveData<FirebaseUser?>

/** Signed-in account of SignInViewModel, read-only. */
typealias NavigationEvent2 = LiveData<FirebaseUser?>

/** Paywall flag of SignInViewModel: true when the sign-in should lead to the purchase sheet. */
typealias PaywallState = MutableLiveData<Boolean>

/** Paywall flag of SignInViewModel, read-only. */
typealias PaywallCallback = LiveData<Boolean>

/**
 * Builds the holders of SignInViewModel. The flows keep nothing for late collectors, so an event
 * is handled once, by whoever collects at that moment.
 */
object EventChannels {

    fun result(): Pending = MutableSharedFlow()

    fun request(): MutableSharedFlow<UiEvent> = MutableSharedFlow()

    fun launch(): LaunchRequest = MutableSharedFlow()

    fun navigation(): NavigationState = MutableLiveData(null)

    fun paywall(): PaywallState = MutableLiveData(false)
}
