package app.chat

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.auth.BiometricAuthenticator
import app.auth.OpenUrlClickListener
import app.auth.SuccessResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.zalrodor.oakai.ActivityMain
import com.zalrodor.oakai.R
import kotlinx.coroutines.flow.MutableSharedFlow

/** The activity's events, as ActivityMain.collectMainState (MainStateCollector.kt) handles them. */
sealed class MainEvent {
    class UiVisibilityChanged(val visible: Boolean) : MainEvent()
    object PopToHome : MainEvent()
    object NavigateToWebView : MainEvent()
    object ShowBiometricPrompt : MainEvent()
    class ShowDeleteSessionDialog(val context: Context) : MainEvent()
    class HapticFeedbackRequested(val type: Int) : MainEvent()
    object SwitchImplementationRequested : MainEvent()
    object ToastRequested : MainEvent()
}

/** The stream collectMainState reads its events from. */
object MainEvents {
    val historyStateFlow = MutableSharedFlow<MainEvent>()
}

// collectMainState reads the stream under this name; the activity's own billingHelper is private to it.
internal val ActivityMain.billingHelper: Lazy<MainEvents> get() = lazyOf(MainEvents)

/** No feedback is played before the activity is resumed again. */
internal val ActivityMain.isComingFromSuspend: Boolean get() = !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

internal val ActivityMain.navController: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

/** Shows or hides the floating button. */
internal fun ActivityMain.handleExtend(visible: Boolean) {
    findViewById<View>(R.id.fab).visibility = if (visible) View.VISIBLE else View.GONE
}

/** Opens the app's web page (the privacy policy) in the browser. */
internal fun ActivityMain.navigateToWebView() = OpenUrlClickListener(this).onClick(null, 0)

/** The biometric lock: the activity closes unless the user passes it. */
internal fun ActivityMain.showBiometricPrompt() =
    BiometricAuthenticator(this).authenticate(getString(R.string.app_name)) { if (it !is SuccessResult) finish() }

/** Asks before ending the signed-in session. */
internal fun ActivityMain.showDeleteSessionDialog(context: Context, event: MainEvent.ShowDeleteSessionDialog) {
    MaterialAlertDialogBuilder(context)
        .setTitle(R.string.delete_question_title)
        .setPositiveButton(R.string.sign_out) { _, _ -> FirebaseAuth.getInstance().signOut() }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

object HapticUtil {
    fun playHapticFeedback(activity: Activity, type: Int) {
        activity.window.decorView.performHapticFeedback(type)
    }
}
