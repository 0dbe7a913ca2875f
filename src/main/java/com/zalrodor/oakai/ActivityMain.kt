/*
 * Hosts the main chat screen. onCreate applies the stored night mode and starts Firebase with a
 * Play Integrity App Check provider. It then wires the view-model LiveData and flows to dialogs,
 * to the logo touch area, to the fab and to the loading spinner. Dialogs go through
 * showDialogIfMissing, so a tag already showing is not added twice. Sign-in, purchase and welcome
 * events go to ChatEventHandler and MainActionHandler with this activity, and readiness is
 * signalled once billing first reports purchases. onStart and onStop open and close the sign-in,
 * session and billing connections for each visible period.
 */
package com.zalrodor.oakai

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import databinding.ActivityMainBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.auth.AppPreferences
import app.chat4.BillingViewModel
import app.chat4.ChatScreenViewModel
import viewmodel.PlayStoreViewModel
import app.chat4.ChatViewModel
import app.chat4.SignInViewModel
import app.chat.ChatEventHandler
import app.chat.MainActionHandler
import app.chat4.EmitFlagV

class ActivityMain : AppCompatActivity() {

    /**
     * All these fields refer to this activity, under the names the code below passes to view-model
     * providers, observers and helpers.
     */
    private val context = this
    @JvmField val activity = this
    private val viewModelStoreOwner = this
    private val lifecycleOwner = this

    // The names the activity's helpers (app.chat) reach it by.
    @JvmField val hostActivity = this
    @JvmField val contextActivity = this
    @JvmField val dataOwner = this

    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    val preferences by lazy { AppPreferences(context) }
    /**
     * Each helper comes from this activity's ViewModelStore, so the same instance survives a
     * configuration-change recreation; lazy defers the lookup until onCreate first touches it.
     */
    val viewModel by lazy { ViewModelProvider(viewModelStoreOwner)[ChatScreenViewModel::class.java] }
    val signInHelper by lazy { ViewModelProvider(viewModelStoreOwner)[SignInViewModel::class.java] }
    val sessionHelper by lazy { ViewModelProvider(viewModelStoreOwner)[ChatViewModel::class.java] }
    private val reviewHelper by lazy { ViewModelProvider(viewModelStoreOwner)[PlayStoreViewModel::class.java] }
    private val billingHelper by lazy { ViewModelProvider(viewModelStoreOwner)[BillingViewModel::class.java] }

    companion object {
        const val DEFAULT_FLAG = 0

        /** One sheet a tag, wherever it shows: the chat screen opens its sheets in its own manager. */
        @JvmStatic
        fun showDialogIfMissing(activity: ActivityMain, dialog: DialogFragment, tag: String) {
            // holds searches this manager and, recursively, every fragment's child manager, so a
            // sheet with this tag open inside the chat screen blocks a second copy; the instance
            // method then checks only the top-level manager.
            if (!activity.supportFragmentManager.holds(tag)) activity.showDialogIfMissing(dialog, tag)
        }

        private fun FragmentManager.holds(tag: String): Boolean =
            findFragmentByTag(tag) != null || fragments.any { it.childFragmentManager.holds(tag) }
    }

    /**
     * Registered while the activity is being constructed, as registerForActivityResult requires
     * before STARTED; only RESULT_OK results reach the sign-in helper, and cancelled or failed
     * ones are dropped.
     */
    @JvmField val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            signInHelper.handleSignInResult(result.data)
        }
    }

    fun showDialogIfMissing(dialog: DialogFragment, tag: String) {
        // Showing after state is saved, or on a window that is gone, throws; both exceptions are
        // swallowed, so the dialog is simply not shown.
        try {
            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                dialog.show(supportFragmentManager, tag)
            }
        } catch (e: IllegalStateException) {
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Stored theme choice: 0 = follow system, 1 = light, 2 = dark
        when (preferences.getNightMode()) {
            0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        // super.onCreate comes after the night-mode call so the delegate applies it while this
        // activity is created; any stored value other than 0, 1 or 2 leaves the current mode
        // unchanged.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        FirebaseApp.initializeApp(this)
        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        firebaseAppCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())

        // isLoading lives in the view model, so the rating request runs once per view model and
        // not again when the activity is recreated.
        if (viewModel.isLoading) {
            reviewHelper.rateApp(activity)
            viewModel.isLoading = false
        }

        reviewHelper.checkForUpdate(activity)

        // Compared with true so that a null answer counts as not needed.
        if (preferences.isWelcomeDialogNeeded() == true) {
            viewModel.showWelcomeDialog.value = true
        }

        viewModel.error.observe(lifecycleOwner) {
            // Matched by message text against the auth_required string, so only that error opens
            // the sign-in prompt.
            if (it.message == getString(R.string.auth_required)) {
                showDialogIfMissing(SignInPrompt(), SignInPrompt.TAG)
            }
        }

        signInHelper.signInResult.observe(lifecycleOwner) {
            // Needed because setting the value to null below calls this observer again, with null.
            it ?: return@observe
            if (it.message != null) {
                showDialogIfMissing(ProgressIndicator(), ProgressIndicator.TAG)
            } else if (it.user != null) {
                showDialogIfMissing(CloseDialog(), CloseDialog.TAG)
            }
            // Handled once: a recreated activity does not show it again.
            signInHelper.signInResult.value = null
        }

        lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED and restarts on the next start, so
            // no dialog is shown while stopped; status 1 also sends the account picker out through
            // activityResultLauncher, and values outside 0 to 4 do nothing.
            viewModel.status.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                when (it) {
                    0 -> {
                        showDialogIfMissing(QuestionDialog(), QuestionDialog.TAG)
                    }

                    1 -> {
                        showDialogIfMissing(ProgressIndicator(), ProgressIndicator.TAG)
                        signInHelper.beginSignIn(activityResultLauncher)
                    }

                    2 -> {
                        showDialogIfMissing(SignInPrompt(), SignInPrompt.TAG)
                    }

                    3 -> {
                        binding.logo.mainContainerTouch.isEnabled = true
                    }

                    4 -> {
                        binding.logo.mainContainerTouch.isEnabled = false
                    }
                }
            }
        }
        // This collector and the next both watch alert: a non-empty value is stored by insertAlert
        // here and opens AlertDialog there, each collector running on its own.
        lifecycleScope.launch {
            viewModel.alert.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                if (it.isNotEmpty()) {
                    viewModel.insertAlert()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.alert.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                if (it.isNullOrEmpty().not()) {
                    showDialogIfMissing(AlertDialog(this@ActivityMain), AlertDialog.TAG)
                }
            }
        }
        lifecycleScope.launch {
            // Not lifecycle-bound, so this runs until the activity is destroyed; a null list or an
            // empty one leaves the welcome dialog as it is.
            billingHelper.purchasedProducts.collectLatest { productsOwned ->
                if (productsOwned?.isNotEmpty() == true) {
                    viewModel.showWelcomeDialog.value = false
                }
            }
        }
        lifecycleScope.launch {
            // The touch area is also switched by status 3 and 4, so whichever of the two flows
            // emits last decides it.
            viewModel.isReady.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                when (it) {
                    false -> {
                        binding.fab.hide()
                        binding.logo.mainContainerTouch.isEnabled = false
                        binding.logo.progressLoading.show()
                    }

                    true -> {
                        binding.fab.show()
                        binding.logo.mainContainerTouch.isEnabled = true
                        binding.logo.progressLoading.hide()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.chatHistory.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                // stackFromEnd anchors the list at its newest entry; it is never set back to false
                // if the history later empties.
                if (it.isNotEmpty()) {
                    (binding.listView.root.layoutManager as LinearLayoutManager).stackFromEnd = true
                }
            }
        }
        // Sign-in: the account picker goes out through activityResultLauncher, a new sign-in
        // registers the user and watches their data, failures and a missing network are shown.
        lifecycleScope.launch {
            // value!! requires each of these flows to be set by the time onCreate runs; a null
            // value throws inside this coroutine.
            signInHelper.launchFlow.value!!.collect(ChatEventHandler(activity, 0))
        }
        lifecycleScope.launch {
            signInHelper.resultFlow.value!!.collect(ChatEventHandler(activity, 1))
        }
        lifecycleScope.launch {
            signInHelper.requestFlow.value!!.collect(ChatEventHandler(activity, 2))
        }
        // Purchase outcomes: credits added and recorded, or the notice shown.
        lifecycleScope.launch {
            (billingHelper.purchaseHistory as Flow<*>).collect(ChatEventHandler(activity, 5))
        }
        // The welcome dialog offering sign-in, and the signed-out state.
        viewModel.showWelcomeDialog.observe(lifecycleOwner, MainActionHandler(activity, 1)::invoke)
        // Each observer is the bound invoke of a handler built with this activity and a mode
        // number.
        signInHelper.googleSignInAccount.observe(lifecycleOwner, MainActionHandler(activity, 2)::invoke)
        // Ready once billing has answered the first purchases query (credits bought elsewhere
        // restored); a sign-in makes it ready as well (ChatEventHandler 1).
        lifecycleScope.launch {
            // Suspends until the first non-null purchases list, even an empty one; the flag job
            // runs in viewModelScope, so it is not cancelled if this activity is destroyed first.
            billingHelper.purchasedProducts.filterNotNull().first()
            viewModel.viewModelScope.launch(block = EmitFlagV(viewModel, null))
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop: each start signs in, starts the session and connects billing, and
        // each stop revokes the session and ends the billing connection.
        signInHelper.attemptAutoSignIn(activity)
        sessionHelper.start(activity)
        billingHelper.startConnection(activity)
    }

    override fun onStop() {
        super.onStop()
        signInHelper.revokeSession()
        billingHelper.endConnection(activity)
    }
}
