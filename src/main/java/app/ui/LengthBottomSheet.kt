package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.AppPreferences
import app.auth.NetworkHelper
import app.chat4.ChatViewModel2
import base.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.SettingsSheetBinding
import session.AppSession

/**
 * Chat length picker that preselects the stored length.
 */
class LengthBottomSheet: BaseBottomSheet() {
    val binding by lazy { SettingsSheetBinding() }
    private val preferences by lazy { AppPreferences() }
    private val settings by lazy { ChatViewModel2() }
    /**
     * One listener per instance, so onDestroy removes the same object that was added.
     */
    private val listener = OptionSelectedListener(this, 0)

    public override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?): View {
        return this.binding.root
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener added in onViewCreated so the group stops calling into this sheet.
        binding.lengthGroup.c.remove(listener)
    }

    public override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        val firebaseAnalytics = NetworkHelper.analytics
        val bundle = Bundle()
        val user = AppSession.current().currentUser
        if (user != null) bundle.putString("uuid", user.uid)
        firebaseAnalytics.a(bundle, "m_o_bs_length")
        val parentView = binding.root.parent as View

        BottomSheetBehavior.from(parentView).H(3)

        val sheetBinding = binding
        // A stored value other than these three leaves no button checked.
        when (preferences.chatLength) {
            "short" -> sheetBinding.lengthGroup.b(R.id.btn_length_less, true)
            "long" -> sheetBinding.lengthGroup.b(R.id.btn_length_more, true)
            "normal" -> sheetBinding.lengthGroup.b(R.id.btn_length_normal, true)
        }
        // Added after the preselection so that initial check is not delivered to the listener.
        sheetBinding.lengthGroup.c.add(listener)
    }
}
