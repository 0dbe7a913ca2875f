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

class ModelBottomSheet :
    BottomSheetDialogFragment() {

    private val bind: GroupLayoutBinding by lazy { GroupLayoutBinding.inflate(layoutInflater) }
    private val settings: AppPreferences by lazy { AppPreferences(requireContext()) }
    private val modelHelper by lazy { Helper( requireContext()) }
    /**
     * Toggle groups report unchecks as well as checks. Only the newly checked button writes the
     * model, and unknown ids leave it unchanged.
     */
    private val modelChangeListener = MaterialButtonToggleGroup.OnButtonCheckedListener { _, checkedId, isChecked ->
        if (isChecked) {
            when (checkedId) {
                R.id.btn35 -> settings.model = "gpt-3.5-turbo"
                R.id.btn4 -> settings.model = "gpt-4o"
                R.id.btnGemini -> settings.model = "gemini-1.5-flash-latest"
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return bind.root
    }
    override fun onDestroy() {
        super.onDestroy()
         // The lazily kept binding still reaches the group after the view is gone.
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


        // Preselect before the listener is added below, so restoring the stored choice is not
        // written back. An unrecognised model leaves no button checked.
        when (settings.model) {
            "gpt-3.5-turbo" -> bind.group2.check(R.id.btn35)
            "gpt-4o" -> bind.group2.check(R.id.btn4)
            "gemini-1.5-flash-latest" -> bind.group2.check(R.id.btnGemini)
            else -> {

            }
        }
        bind.group2.addOnButtonCheckedListener(modelChangeListener)

    }

}
