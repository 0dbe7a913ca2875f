/*
 * Shows the account sheet with the signed-in user's name and email, credit and free-message
 * counts, the credit-pack prices, and buttons to buy, sign out and open the credits info. When the
 * view is created it logs an open event with the user's uid and expands the sheet. It then
 * attaches observers on the activity-scoped chat, screen and billing view models, which pass each
 * value to a TextUpdater of a given kind, and only then asks the billing view model for prices.
 * Closing the sheet reopens the menu through the screen view model, unless the credits-info button
 * cleared shouldOpenMenu first.
 */
package app.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import app.chat4.ChatViewModel
import app.chat4.ChatScreenViewModel
import app.chat4.BillingViewModel
import app.auth.NetworkHelper
import app.databinding.MainLayoutBinding
import app.chat.ClickHandler
import app.core.DispatchLambda

class AccountsBottomSheet : BottomSheetDialogFragment() {

    private val accountsListenerHelper: ChatViewModel by activityViewModels()
    /**
     * Inflated on first use. onCreateView returns this instance and onViewCreated reads the same
     * one, so the layout is inflated only once.
     */
    private val bind: MainLayoutBinding by lazy { MainLayoutBinding.inflate(layoutInflater) }

    private val accountsSettings: ChatViewModel by activityViewModels()
    private val fragmentManagerHolder: ChatScreenViewModel by activityViewModels()

    private val accountsRepositoryHolder: BillingViewModel by activityViewModels()
    /**
     * Only the credits-info handler clears this. Every other dismissal keeps it true, so the menu
     * follows.
     */
    private var shouldOpenMenu = true
    var isDismissedByUser = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        return bind.root
    }

    /**
     * Runs on every dismissal: a swipe, an outside tap, or the dismiss() call in the credits-info
     * handler.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (shouldOpenMenu) {
            fragmentManagerHolder.showSheet(MenuBottomSheet(), "BotsheetMenu")
        }
    }

    /** The billing view model the credit buttons (ShopClickListener) start a purchase on. */
    fun getAccountsRepository(): BillingViewModel = accountsRepositoryHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val analytics = NetworkHelper.analytics
        val params = Bundle()
        // With nobody signed in, the event is still logged, with an empty Bundle that has no uuid
        // key.
        FirebaseAuth.getInstance().currentUser?.let {
            params.putString("uuid", it.uid)
        }
        analytics.logEvent("m_o_bs_accounts", params)

        // The binding root sits inside the dialog's sheet container, so its parent is the view
        // BottomSheetBehavior is attached to. Setting it to expanded shows the whole sheet rather
        // than its peek height.
        val bottomSheet = bind.root.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED


        // Observers bound to viewLifecycleOwner stop when the view is destroyed.
        // The user's credits and free messages (the token and trial holders the Firestore listeners set).
        (accountsSettings.countLiveData.value as LiveData<Long>).observe(viewLifecycleOwner, { errorMessage ->
            TextUpdater(bind, 2).invoke(errorMessage)
        })
        (accountsSettings.trialLiveData.value as LiveData<Long>).observe(viewLifecycleOwner) { isChecked ->
            TextUpdater(bind, 3).invoke(isChecked)
        }
        fragmentManagerHolder.fetching.observe(viewLifecycleOwner, { boolean ->
            DispatchLambda(this, 15).invoke(boolean)
        })

        lifecycleScope.launch {
            fragmentManagerHolder.imageList.collect { list ->
            }
        }
        // The seven pack prices, holder k being the k-th product id in sorted order
        // (credits_128k, 16k, 256k, 32k, 4k, 64k, 8k); TextUpdater kinds 0, 1, 4-8 are packs 4k to 256k.
        accountsRepositoryHolder.completedLiveData.observe(viewLifecycleOwner) { send ->
            TextUpdater(bind, 7).invoke(send)
        }
        accountsRepositoryHolder.sent.observe(viewLifecycleOwner) { send ->
            TextUpdater(bind, 4).invoke(send)
        }
        accountsRepositoryHolder.result.observe(viewLifecycleOwner) { send ->
            TextUpdater(bind, 8).invoke(send)
        }
        accountsRepositoryHolder.billings.observe(viewLifecycleOwner) { send ->
            TextUpdater(bind, 5).invoke(send)
        }
        accountsRepositoryHolder.resultFeedback.observe(viewLifecycleOwner) { send ->
            TextUpdater(bind, 0).invoke(send)
        }
        accountsRepositoryHolder.isLoading.observe(viewLifecycleOwner) { isLoading ->
            TextUpdater(bind, 6).invoke(isLoading)
        }
        accountsRepositoryHolder.message.observe(viewLifecycleOwner) { message ->
            TextUpdater(bind, 1).invoke(message)
        }
        // Called after every billing observer is attached, so the values it posts land on labels
        // that are already observed.
        accountsRepositoryHolder.queryPrices(requireActivity())

        // With nobody signed in, the name and email keep the layout's own text.
        FirebaseAuth.getInstance().currentUser?.let {
            bind.accountNameTextView.text = it.displayName
            bind.accountEmailTextView.text = it.email
        }
        // The buy buttons in pack order 4k to 256k (ShopClickListener kinds 0 to 5 and default).
        val packButtons = listOf(bind.buyCredits4kButton, bind.buyCredits8kButton, bind.buyCredits16kButton,
            bind.buyCredits32kButton, bind.buyCredits64kButton, bind.buyCredits128kButton, bind.buyCredits256kButton)
        // Each button's list index becomes its ShopClickListener kind, so the list order decides
        // which pack a button buys; for example, the 32k button gets kind 3.
        packButtons.forEachIndexed { kind, button -> button.setOnClickListener(ShopClickListener(this, requireActivity(), kind)) }
        bind.signOutButton.setOnClickListener(ClickHandler(this, requireActivity(), requireContext(), 1))
        // The credits information sheet reopens this sheet when it closes, so the menu is not shown now.
        bind.creditsInfoButton.setOnClickListener {
            // Must be cleared before dismiss(), because dismiss() reaches onDismiss, which reads
            // the flag.
            shouldOpenMenu = false
            dismiss()
            fragmentManagerHolder.showSheet(AccountBottomSheet(), "BotsheetCredit")
        }

    }
}
