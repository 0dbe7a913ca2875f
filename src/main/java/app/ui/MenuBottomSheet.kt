/*
 * Builds the main menu sheet. It logs an open event and expands the sheet, then shows or hides the
 * app-language button and the biometric switch depending on API level and device support. It
 * starts the title animator, checks the saved theme button, and gives each button a listener of
 * this package with a kind number. Observers on the activity-scoped sign-in, chat and screen view
 * models copy values into the public fields isRefreshing, lastUpdateTime and extras, where those
 * listeners can read them. The animator is the only state torn down, in onDestroyView.
 */
package app.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import app.chat4.SimpleViewModel
import app.chat4.ChatViewModel
import app.chat4.ChatScreenViewModel
import app.chat4.SignInViewModel
import app.auth.AppPreferences
import app.auth.BiometricAuthenticator
import app.auth.NetworkHelper
import com.zalrodor.oakai.R
import app.databinding.TtsSheetBinding
import app.core.DispatchLambda2

class MenuBottomSheet : BottomSheetDialogFragment() {

    val viewModel: ChatScreenViewModel by activityViewModels()

    val settings: AppPreferences by lazy { AppPreferences(requireContext()) }
    private val bind: TtsSheetBinding by lazy { TtsSheetBinding.inflate(layoutInflater) }
    val languageHelper by lazy { BiometricAuthenticator(requireContext()) }
    val sharedViewModel: SignInViewModel by activityViewModels()
    val accountViewModel: ChatViewModel by activityViewModels()
    /**
     * Held as the Lazy delegate itself rather than as a delegated property. Java code reaches it
     * as a field and gets the view model by reading value.
     */
    @JvmField val languageViewModel = activityViewModels<SimpleViewModel>()
    /**
     * Mirrors the screen view model's fetching flag, and stays false until the first value
     * arrives.
     */
    @JvmField var isRefreshing = false
    /**
     * Holds the last value from the screen view model's billings, and stays -1 until the first one
     * arrives.
     */
    @JvmField var lastUpdateTime: Long = -1L
    /**
     * Replaced as a whole on each conversations update. A value that is not a Map leaves it empty.
     */
    @JvmField var extras = mapOf<String, Any>()
    /** The title's endless animator, cancelled when the sheet's view goes. */
    private var marquee: ValueAnimator? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val analytics = NetworkHelper.analytics
        val params = Bundle()
        FirebaseAuth.getInstance().currentUser?.let {
            params.putString("uuid", it.uid)
        }
        analytics.logEvent("m_o_bs_menu", params)


        val bottomSheet = bind.root.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED


        // Each branch fades only when the visibility actually changes. A button already in the
        // right state is left alone, so recreating the view does not replay the animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (bind.appLangButton.visibility != View.VISIBLE) {
                bind.appLangButton.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(bind.appLangButton.context, R.anim.fade_in_mic)
                bind.appLangButton.startAnimation(animation)
            }

        } else {
            if (bind.appLangButton.visibility != View.GONE) {
                bind.appLangButton.visibility = View.GONE
                val animation = AnimationUtils.loadAnimation(bind.appLangButton.context, R.anim.fade_out_mic)
                bind.appLangButton.startAnimation(animation)
            }

        }
        // Use post to ensure the view is laid out before starting the animation

        bind.textView20.post {
            val textView = bind.textView20

            // Width is 0 until layout, so it is read inside post. The animator starts 1 s later
            // and runs 0..width every 12 s, restarting until the sheet's view is destroyed. For
            // example, a width of 600 gives 50 px per second.
            textView.postDelayed({
                marquee = ValueAnimator.ofInt(0, textView.width).apply {
                    duration = 12000L
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                    interpolator = android.view.animation.LinearInterpolator()
                    start()
                }
            }, 1000L)
        }


        // Stored 0, 1 and 2 select auto, light and dark; any other value falls back to auto. For
        // example, a stored 5 checks btnAuto.
        val themeButtonId = when (settings.nightMode) {
            0 -> R.id.btnAuto
            1 -> R.id.btnLight
            2 -> R.id.btnDark
            else -> R.id.btnAuto
        }


        bind.themeGroup.check(themeButtonId)
        // The switch shows the stored setting even in the cases below that hide it.
        val isEnabled = settings.isBiometricsEnabled
        bind.materialSwitch2.isChecked = isEnabled

        // R is API 30. Below it the switch is always hidden; from 30 up, the result passed to the
        // checkBiometricSupport callback decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            languageHelper.checkBiometricSupport { callback ->
                if (callback) {
                    if (bind.materialSwitch2.visibility != View.VISIBLE) {
                        bind.materialSwitch2.visibility = View.VISIBLE
                        val animation = AnimationUtils.loadAnimation(bind.materialSwitch2.context, R.anim.fade_in_mic)
                        bind.materialSwitch2.startAnimation(animation)
                    }
                } else {
                    if (bind.materialSwitch2.visibility != View.GONE) {
                        val animation = AnimationUtils.loadAnimation(bind.materialSwitch2.context, R.anim.fade_out_mic)
                        bind.materialSwitch2.startAnimation(animation)
                        // Hidden after the fade starts, so the parent still draws it fading out.
                        bind.materialSwitch2.visibility = View.GONE

                    }
                }
            }
        } else {
            if (bind.materialSwitch2.visibility != View.GONE) {
                val animation = AnimationUtils.loadAnimation(bind.materialSwitch2.context, R.anim.fade_out_mic)
                bind.materialSwitch2.startAnimation(animation)
                bind.materialSwitch2.visibility = View.GONE
            }
        }


        // Local copies of the fragment's nullable context and activity keep the null check valid
        // for the call. The update check is given an empty callback.
        val context = context
        val activity = activity
        if (context != null && activity != null) {
            settings.checkForAppUpdatesAndGetLink(context) { }
        }

        sharedViewModel.googleSignInAccount.observe(viewLifecycleOwner, { DispatchLambda2(5, bind, this).invoke(it) })
        // A fresh observer for each sheet: one instance shared by two sheets makes observe throw.
        accountViewModel.errorMessage.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(value: String) {}
        })
        lifecycleScope.launch {
            sharedViewModel.allImagesList.collect { list ->
            }
        }

        viewModel.billings.observe(viewLifecycleOwner, {
            lastUpdateTime = it
        })
        viewModel.fetching.observe(viewLifecycleOwner, { isChecked ->
            isRefreshing = isChecked
        })
        // The saved conversations (the history button opens them only when there are some) and the
        // credit balance.
        accountViewModel.conversationsLiveData.observe(viewLifecycleOwner, { map ->
            @Suppress("UNCHECKED_CAST")
            extras = (map as? Map<String, Any>) ?: mapOf()
        })
        // This coroutine is cancelled with the view's lifecycle. The launch above uses the
        // fragment's lifecycleScope and lasts until the fragment itself is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { observeFlowSuspend() }

        // The buttons hand on to the menu's listeners.
        val ctx = requireContext()
        // The theme buttons take SheetClickListener kinds 2, 3 and 4, in the same auto, light,
        // dark order as nightMode 0, 1 and 2 above.
        bind.root.findViewById<View>(R.id.btnAuto).setOnClickListener(SheetClickListener(this, 2))
        bind.root.findViewById<View>(R.id.btnLight).setOnClickListener(SheetClickListener(this, 3))
        bind.root.findViewById<View>(R.id.btnDark).setOnClickListener(SheetClickListener(this, 4))
        bind.voiceButton.setOnClickListener(SheetClickListener(this, 0))
        bind.conversationsButton.setOnClickListener(SheetButtonClickListener(this, ctx, 0))
        bind.newChatButton.setOnClickListener(SheetButtonClickListener(this, ctx, 1))
        bind.accountButton.setOnClickListener(SheetButtonClickListener(this, ctx, 2))
        // requireActivity throws if the fragment is not attached, which holds during
        // onViewCreated.
        bind.rateButton.setOnClickListener(ActivityClickListener(this, requireActivity(), 0))
        bind.signInButton.setOnClickListener(ActivityClickListener(this, requireActivity(), 1))
        bind.otherAppButton.setOnClickListener(ActionClickListener(0, requireActivity(), ctx))
        bind.materialSwitch2.setOnCheckedChangeListener(SwitchCheckedListener(this, ctx, bind))
        // API 33 and up: the system's per-app language settings of this app.
        bind.appLangButton.setOnClickListener {
            startActivity(Intent(Settings.ACTION_APP_LOCALE_SETTINGS, Uri.fromParts("package", ctx.packageName, null)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // marquee stays null until the delayed start has run, hence the ?. call.
        marquee?.cancel()
    }

    /** Shows the credit balance the token listener last set. */
    fun updateCreditLabel(stateValue: Any?) {
        // A null value shows as 0; any other value goes through toString. For example, 1200L fills
        // the menu_credits string with 1200.
        bind.creditLabel.text = getString(R.string.menu_credits, (stateValue ?: 0).toString())
    }
}
