/*
 * Lets the user pick the chat model. After logging an open event and expanding the sheet, it
 * checks the toggle button that matches the stored model string. It then adds
 * OptionSelectedListener kind 1, which handles later choices and reaches this sheet through the
 * public binding, settings and modelHelper fields. The listener is removed in onDestroy.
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
import app.databinding.GroupLayoutBinding
import androidx.fragment.app.activityViewModels
import app.chat4.ChatScreenViewModel
import com.zalrodor.oakai.R

class ModelBottomSheet :
    BottomSheetDialogFragment() {

    private val bind: GroupLayoutBinding by lazy { GroupLayoutBinding.inflate(layoutInflater) }
    /** The same binding as OptionSelectedListener reads it. */
    @JvmField val binding: Lazy<GroupLayoutBinding> = lazy { bind }
    @JvmField val settings: Lazy<AppPreferences> = lazy { AppPreferences(requireContext()) }
    /**
     * Held as the Lazy delegate; value resolves the activity-scoped ChatScreenViewModel.
     */
    @JvmField val modelHelper: Lazy<ChatScreenViewModel> = activityViewModels()
    /**
     * Created along with the fragment. The same instance is added and later removed, so the
     * removal matches it.
     */
    private val modelChangeListener = OptionSelectedListener(this, 1)


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return bind.root
    }
    override fun onDestroy() {
        super.onDestroy()
         bind.group2.removeOnButtonCheckedListener(modelChangeListener)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val analytics = NetworkHelper.getAnalytics()
        val params = Bundle()
        FirebaseAuth.getInstance().currentUser?.let {
            params.putString("uuid", it.uid)
        }
        analytics.logEvent("m_o_bs_model", params)

        val bottomSheet = bind.root.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED


        // A stored model outside the three checks no button. The check runs before the listener is
        // added, so restoring the saved choice does not trigger it.
        when (settings.value.model) {
            "gpt-3.5-turbo" -> bind.group2.check(R.id.gpt3p5)
            "gpt-4o" -> bind.group2.check(R.id.gpt4o)
            "gemini-1.5-flash-latest" -> bind.group2.check(R.id.gemini_pro)
            else -> {

            }
        }
        bind.group2.addOnButtonCheckedListener(modelChangeListener)

    }

}
