/*
 * One click listener serves four buttons, chosen by kind: 0 handles the chat input field, 1 the
 * sign-out action of the accounts sheet, 2 shares a saved audio answer, and any other value speaks
 * an answer aloud. The three constructor values are untyped, and each branch casts them to what it
 * needs. A wrong pairing of kind and arguments therefore fails only when the button is clicked.
 */
package app.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.auth.AudioPlayer
import app.auth.DismissClickListener
import app.auth.NetworkHelper
import app.chat2.ChatMessageDelegate
import app.chat2.HistoryItem
import app.chat4.BillingViewModel
import app.chat4.FailureListener
import app.chat4.Reset
import app.chat4.SignInViewModel
import app.chat4.SuccessListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import app.databinding.FragmentMainBinding
import app.ui.AccountsBottomSheet
import com.zalrodor.oakai.FrgMain
import com.zalrodor.oakai.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The meaning of owner, extra and context depends on kind. For kind 3 and above, context holds a
 * HistoryItem rather than a Context.
 */
class ClickHandler(
    val owner: Any?,
    val extra: Any?,
    val context: Any?,
    val kind: Int
) : View.OnClickListener {

    /**
     * Builds the share listener: the AudioPlayer becomes owner and the HistoryItem becomes extra.
     * onShareClick never reads owner.
     */
    constructor(tts: AudioPlayer, context: Context, data: HistoryItem) : this(tts, data, context, 2)

    override fun onClick(v: View?) {
        // Every kind other than 0, 1 and 2 falls to onSpeakClick, including negative values.
        when (kind) {
            0 -> onInputClick(v)
            1 -> onSignOutClick(v)
            2 -> onShareClick(v)
            else -> onSpeakClick(v)
        }
    }

    private fun onInputClick(v: View?) {
        val binding = owner as FragmentMainBinding
        val fragment = extra as FrgMain
        val ctx = context as Context
        // If the input field has focus, the conversation is reloaded. Otherwise the keyboard is
        // hidden using the activity window's token.
        if (binding.inputEditText.hasFocus()) FrgMain.reloadConversation(fragment) else fragment.withContextAndActivity { _: Any?, it: Any? ->
            (fragment.inputMethodManager.value as InputMethodManager).hideSoftInputFromWindow(
                (it as Activity).window.decorView.rootView.windowToken, 0
            )
        }
        // An empty or null input ends here. With text, a non-premium user gets the model read from
        // the API settings, and a premium user gets the alert dialog.
        if (!binding.inputEditText.text.isNullOrEmpty()) {
            if (!fragment.isPremium) fragment.withContextAndActivity { _: Any?, _: Any? -> fragment.getApiSettings().getModel() }
            else try {
                val builder = MaterialAlertDialogBuilder(ctx)
                builder.setTitle(R.string.cm)
                builder.setMessage(R.string.cl)
                builder.setIcon(R.drawable.problem)
                builder.setPositiveButton(R.string.okay, DismissClickListener(2))
                builder.show()
            } catch (_: WindowManager.BadTokenException) {
            }
        }
    }

    private fun onSignOutClick(v: View?) {
        val sheet = owner as AccountsBottomSheet
        val activity = extra as Activity
        val ctx = context as Context
        // The sheet's action only runs while it was not dismissed by the user. Otherwise the same
        // alert dialog as for the input is shown.
        if (!sheet.isDismissedByUser) {
            // While purchaseRetryHandler is set, the click emits the pending purchase instead of
            // signing out.
            if (!BillingViewModel.purchaseRetryHandler) {
                // The uid is added only when a Firebase user is signed in, so a signed-out click
                // logs an empty bundle.
                NetworkHelper.analytics.logEvent("m_c_sign_out", Bundle().apply {
                    FirebaseAuth.getInstance().currentUser?.let { putString("uuid", it.uid) }
                })
                val signInViewModel = sheet.activityViewModels<SignInViewModel>().value
                // Signs out only when a cellular, Wi-Fi or Bluetooth transport is available
                val manager = ContextCompat.getSystemService(
                    activity.baseContext, ConnectivityManager::class.java
                ) as ConnectivityManager
                // activeNetwork can be null, which gives null capabilities and leads to the Reset
                // request instead of a sign-out.
                val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
                ) {
                    // Nothing is signed out when signInClient is null. Otherwise Firebase signs
                    // out first, then the one-tap client.
                    signInViewModel.signInClient?.let { oneTapClient ->
                        FirebaseAuth.getInstance().signOut()
                        oneTapClient.signOut()
                            .addOnSuccessListener(activity, SuccessListener(0))
                            .addOnFailureListener(FailureListener(signInViewModel, 2))
                    }
                } else signInViewModel.emitRequest(Reset.INSTANCE)
                // The sheet closes after either path, whether or not the sign-out ran.
                sheet.dialog?.dismiss()
            } else {
                val viewModel = sheet.activityViewModels<BillingViewModel>().value
                viewModel.viewModelScope.launch { viewModel.emitPendingPurchase() }
            }
        } else try {
            val builder = MaterialAlertDialogBuilder(ctx)
            builder.setTitle(R.string.cm)
            builder.setMessage(R.string.cl)
            builder.setIcon(R.drawable.problem)
            builder.setPositiveButton(R.string.okay, DismissClickListener(2))
            builder.show()
        } catch (_: WindowManager.BadTokenException) {
        }
    }

    private fun onShareClick(v: View?) {
        val ctx = context as Context
        val item = extra as HistoryItem
        // The timestamp names both the file and the chooser title, so an item with timeInMillis
        // 123456 shares filesDir/123456.mp3.
        val timestamp = item.timeInMillis.toString()
        val file = File(ctx.filesDir, "$timestamp.mp3")
        // An answer whose audio was never saved has no file, and the click does nothing.
        if (file.exists()) {
            // getUriForFile throws IllegalArgumentException unless a FileProvider with this
            // authority covers the file's folder.
            val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.provider", file)
            val intent = Intent()
            intent.action = Intent.ACTION_SEND// This is the action to send the file
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = "audio/*"
            // Without this flag the receiving app could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            ctx.startActivity(Intent.createChooser(intent, timestamp))
        }
    }

    private fun onSpeakClick(v: View?) {
        val delegate = owner as ChatMessageDelegate
        val tts = extra as AudioPlayer
        val item = context as HistoryItem
        // The item's timeInMillis is passed with its question text, so the speaker gets the same
        // key that names the saved audio file.
        delegate.ttsSpeaker(tts, item.timeInMillis, item.question)
    }
}
