/*
 * Edits the text-to-speech settings. A toggle group chooses the voice and a slider sets the speed;
 * both are written straight to AppPreferences on each change, and a reset button sets the speed
 * back to 1.0. The saved values are loaded into the widgets before the listeners are attached, so
 * loading them writes nothing back. Every dismissal reopens the menu sheet through the screen view
 * model.
 */
package app.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.slider.Slider
import com.google.firebase.auth.FirebaseAuth
import app.auth.AppPreferences
import app.auth.NetworkHelper
import com.zalrodor.oakai.R
import app.chat4.ChatScreenViewModel
import app.databinding.SliderBinding

class VoiceBottomSheet :
    BottomSheetDialogFragment() {
    private val bind: SliderBinding by lazy { SliderBinding.inflate(layoutInflater) }
    private val fragmentManager: ChatScreenViewModel by activityViewModels()
    val settings: AppPreferences by lazy { AppPreferences(requireContext()) }
    /** The binding as OptionSelectedListener reads it (getBinding()). */
    val binding: SliderBinding get() = bind
    /**
     * Acts only on the checked half of an event, so unchecking the previous button in the group
     * writes nothing. An id outside the six leaves the stored voice unchanged.
     */
    private val voiceChangeListener = MaterialButtonToggleGroup.OnButtonCheckedListener { _, checkedId, isChecked ->
        if (isChecked) {
            when (checkedId) {
                R.id.btnOnyx -> settings.ttsVoice = "onyx"
                R.id.btnShimmer -> settings.ttsVoice = "shimmer"
                R.id.btnNova -> settings.ttsVoice = "nova"
                R.id.btnFable -> settings.ttsVoice = "fable"
                R.id.btnEcho -> settings.ttsVoice = "echo"
                R.id.btnAlloy -> settings.ttsVoice = "alloy"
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
        bind.group3.removeOnButtonCheckedListener(voiceChangeListener)

    }
    /**
     * Runs on every close of this sheet, whatever the cause, so the menu always follows.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        fragmentManager.showSheet(MenuBottomSheet(), "BotsheetMenu")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val analytics = NetworkHelper.analytics
        val params = Bundle()
        FirebaseAuth.getInstance().currentUser?.let {
            params.putString("uuid", it.uid)
        }
        analytics.logEvent("m_o_bs_ttssettings", params)

        val bottomSheet = bind.root.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Stores every change, whether from the user or from code, since fromUser is ignored. The
        // reset button's 1.0 is saved this way.
        val listener = Slider.OnChangeListener { slider, value, fromUser ->
            settings.ttsSpeed = value
        }

        // A stored voice outside the six leaves every button unchecked.
        when (settings.ttsVoice) {
            "onyx" -> bind.group3.check(R.id.btnOnyx)
            "shimmer" -> bind.group3.check(R.id.btnShimmer)
            "nova" -> bind.group3.check(R.id.btnNova)
            "fable" -> bind.group3.check(R.id.btnFable)
            "echo" -> bind.group3.check(R.id.btnEcho)
            "alloy" -> bind.group3.check(R.id.btnAlloy)
        }
        // Set before the change listener is added, so this restored value is not written back.
        bind.slider.value = settings.ttsSpeed

        bind.group3.addOnButtonCheckedListener(voiceChangeListener)
        bind.slider.addOnChangeListener(listener)
        // Labels show the raw float; for example, a speed of 1.25 reads 1.25.
        bind.slider.setLabelFormatter { value -> value.toString() }
        bind.button34.setOnClickListener{
            // Setting the value fires the change listener, which saves 1.0 as ttsSpeed.
            bind.slider.value = 1.0f
        }

    }
}
