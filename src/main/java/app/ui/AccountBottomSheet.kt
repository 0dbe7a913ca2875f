/*
 * A bottom sheet that logs an open event when its view is created and then expands fully. When it
 * is dismissed, it asks the chat screen view model to show AccountsBottomSheet next.
 */
package app.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.NetworkHelper
import app.chat4.ChatScreenViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.TrialsLayoutProvider
import com.google.firebase.auth.FirebaseAuth
import databinding.TrialItemBinding

class AccountBottomSheet: BottomSheetDialogFragment() {
    /**
     * The binding is the TrialsLayoutProvider kind 0 result cast to TrialItemBinding. It is built
     * lazily on first use in onCreateView.
     */
    private val binding by lazy { TrialsLayoutProvider(this, 0).invoke() as TrialItemBinding }
    private val navigator by lazy { TrialsLayoutProvider(this, 1).invoke() as ChatScreenViewModel }

    public override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?): View {
        return this.binding.root
    }

    public override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after the base dismissal handling, so the next sheet opens under the tag
        // "BotsheetAccount".
        navigator.showSheet(AccountsBottomSheet(), "BotsheetAccount")
    }

    public override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        val firebaseAnalytics = NetworkHelper.analytics
        val bundle = Bundle()
        val user = FirebaseAuth.getInstance().currentUser
        // The uid is added only when a user is signed in; otherwise the event is logged with an
        // empty bundle.
        if (user != null) bundle.putString("uuid", user.uid)
        firebaseAnalytics.logEvent("m_o_bs_credit", bundle)
        val parentView = binding.root.parent as View
        BottomSheetBehavior.from(parentView).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
