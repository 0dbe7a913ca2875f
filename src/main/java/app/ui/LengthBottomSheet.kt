/*
 * A bottom sheet for choosing answer length. It first checks the segment that matches the stored
 * chatLength preference and only then attaches OptionSelectedListener, so restoring the saved
 * choice does not fire the listener. The listener publishes through ChatScreenViewModel and is
 * removed again in onDestroy.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.AppPreferences
import app.auth.NetworkHelper
import app.chat4.PerplexityViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.SettingsSheetBinding
import androidx.fragment.app.activityViewModels
import app.chat4.ChatScreenViewModel
import com.google.firebase.auth.FirebaseAuth
import com.zalrodor.oakai.R

class LengthBottomSheet: BottomSheetDialogFragment() {
    /**
     * The binding is inflated lazily from the fragment's own layoutInflater, not from the inflater
     * passed to onCreateView.
     */
    val binding by lazy { SettingsSheetBinding.inflate(layoutInflater) }
    @JvmField val preferences: Lazy<AppPreferences> = lazy { AppPreferences(requireContext()) }
    private val settings: PerplexityViewModel by activityViewModels()
    /** The activity's ChatScreenViewModel, whose lengthSelection OptionSelectedListener publishes. */
    @JvmField val sliderBinding: Lazy<ChatScreenViewModel> = activityViewModels()
    /**
     * A single instance is created with the fragment, so onDestroy removes the same object that
     * was added.
     */
    private val listener = OptionSelectedListener(this, 0)

    public override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?): View {
        return this.binding.root
    }

    public override fun onDestroy() {
        super.onDestroy()
        binding.lengthGroup.removeOnButtonCheckedListener(listener)
    }

    public override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        val firebaseAnalytics = NetworkHelper.analytics
        val bundle = Bundle()
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) bundle.putString("uuid", user.uid)
        firebaseAnalytics.logEvent("m_o_bs_length", bundle)
        val parentView = binding.root.parent as View

        BottomSheetBehavior.from(parentView).state = BottomSheetBehavior.STATE_EXPANDED

        val sheetBinding = binding
        // The mapping runs in reverse segment order: "short" checks segment 3 and "long" checks
        // segment 1. Any other stored value leaves no segment checked.
        when (preferences.value.chatLength) {
            "short" -> sheetBinding.lengthGroup.check(R.id.segment_buttons_3)
            "long" -> sheetBinding.lengthGroup.check(R.id.segment_buttons_1)
            "normal" -> sheetBinding.lengthGroup.check(R.id.segment_buttons_2)
        }
        // Adding the listener after the check means only the user's later taps reach it.
        sheetBinding.lengthGroup.addOnButtonCheckedListener(listener)
    }
}
