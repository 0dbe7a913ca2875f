/*
 * Lets the user pick the chat temperature from three toggle buttons. After logging an open event
 * and expanding the sheet, it checks the button whose value equals the stored chatTemp. It then
 * adds OptionSelectedListener kind 3, which handles later choices and reads this sheet's binding,
 * settings and sliderBinding. The listener is removed in onDestroy.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.firebase.auth.FirebaseAuth
import app.auth.AppPreferences
import app.auth.NetworkHelper
import app.databinding.PanelLayoutBinding
import app.databinding.SliderBinding
import androidx.fragment.app.activityViewModels
import app.chat4.ChatScreenViewModel
import com.zalrodor.oakai.R

class TemperatureBottomSheet :
    BottomSheetDialogFragment() {

    private val bind: PanelLayoutBinding by lazy { PanelLayoutBinding.inflate(layoutInflater) }
    /** The binding as OptionSelectedListener reads it (getBinding()). */
    val binding: PanelLayoutBinding get() = bind
    /**
     * A Lazy of the activity-scoped ChatScreenViewModel; reading value resolves it.
     */
    @JvmField val sliderBinding: Lazy<ChatScreenViewModel> = activityViewModels()
    @JvmField val settings: Lazy<AppPreferences> = lazy { AppPreferences(requireContext()) }

    /**
     * Created along with the fragment, so the instance added in onViewCreated is the same one
     * removed in onDestroy.
     */
    private val temperatureChangeListener = OptionSelectedListener(this, 3)


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return bind.root
    }
    override fun onDestroy() {
        super.onDestroy()
        bind.group2.removeOnButtonCheckedListener(temperatureChangeListener)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val analytics = NetworkHelper.getAnalytics()
        val params = Bundle()
        FirebaseAuth.getInstance().currentUser?.let {
            params.putString("uuid", it.uid)
        }
        analytics.logEvent("m_o_bs_temp", params)

        val bottomSheet = bind.root.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED


        // Compares the stored Double for exact equality with 0.85, 0.5 and 0.15. Any other value,
        // such as 0.7, checks no button.
        when (settings.value.chatTemp) {

            0.85 -> {
                bind.group2.check(R.id.most_creative)
            }

            0.5 -> {
                bind.group2.check(R.id.logical)
            }

            0.15 -> {
                bind.group2.check(R.id.precise)
            }

        }
        // Added only after the saved value is restored above, so that restoring it does not
        // trigger kind 3.
        bind.group2.addOnButtonCheckedListener(temperatureChangeListener)

    }

}
