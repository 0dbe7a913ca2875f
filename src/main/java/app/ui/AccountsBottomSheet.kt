package app.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import app.chat4.ChatViewModel
import app.chat4.ChatViewModel3
import app.chat4.BillingViewModel
import app.auth.NetworkHelper
import app.databinding.MainLayoutBinding

class AccountsBottomSheet : BottomSheetDialogFragment() {

    /**
     * activityViewModels returns the activity's single instance per class, so this and
     * accountsSettings are the same ChatViewModel.
     */
    private val accountsListenerHelper: ChatViewModel by activityViewModels()
    private val bind: MainLayoutBinding by lazy { MainLayoutBinding.inflate(layoutInflater) }

    private val accountsSettings: ChatViewModel by activityViewModels()
    private val fragmentManagerHolder: ChatViewModel3 by activityViewModels()

    private val accountsRepositoryHolder: BillingViewModel by activityViewModels()
    /**
     * Starts true. When false, dismissing this sheet does not hand a new menu sheet to
     * sendMessage.
     */
    private var shouldOpenMenu = true
    var isDismissedByUser = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        return bind.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (shouldOpenMenu) {
            fragmentManagerHolder.showSheet(MenuBottomSheet(), "BotsheetMenu")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val analytics = NetworkHelper.analytics
        val params = Bundle()
        // The uid is attached only when someone is signed in.
        FirebaseAuth.getInstance().currentUser?.let {
            params.putString("uuid", it.uid)
        }
        analytics.logEvent("m_o_bs_accounts", params)

        // The parent exists only after attachment, and BottomSheetBehavior.from throws if it lacks
        // the behavior. Expanding opens the sheet past its peek height.
        val bottomSheet = bind.root.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED


        // Observers bound to viewLifecycleOwner stop when the view is destroyed.
        accountsSettings.error.observe(viewLifecycleOwner, { errorMessage ->
        })
        accountsSettings.isLoading.observe(viewLifecycleOwner) { isChecked ->
        }
        fragmentManagerHolder.fetching.observe(viewLifecycleOwner, { boolean ->
        })

        // This uses the fragment's lifecycleScope, so the collection outlives the view and ends
        // only when the fragment is destroyed.
        lifecycleScope.launch {
            fragmentManagerHolder.imageList.collect { list ->
            }
        }
        accountsRepositoryHolder.completedLiveData.observe(viewLifecycleOwner) { send ->

        }
        accountsRepositoryHolder.sent.observe(viewLifecycleOwner) { send ->

        }
        accountsRepositoryHolder.result.observe(viewLifecycleOwner) { send ->

        }
        accountsRepositoryHolder.billings.observe(viewLifecycleOwner) { send ->

        }
        accountsRepositoryHolder.resultFeedback.observe(viewLifecycleOwner) { send ->

        }
        accountsRepositoryHolder.isLoading.observe(viewLifecycleOwner) { isLoading ->
        }
        accountsRepositoryHolder.message.observe(viewLifecycleOwner) { message ->
        }

    }
}
