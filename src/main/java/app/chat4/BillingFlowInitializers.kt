package app.chat4

import kotlinx.coroutines.flow.asSharedFlow
import androidx.lifecycle.MutableLiveData

/**
 * Initializers of BillingViewModel's holders. The seven price holders are the MutableLiveData of
 * ProductsFactory that PurchaseUpdateListener fills by product index; purchaseHistory is the
 * billing event flow.
 */
internal object BillingFlowInitializers {
    val billingClientReady = ProductsFactory.LIVE_DATA_4
    val connectionState = ProductsFactory.LIVE_DATA_9
    val queryState = ProductsFactory.LIVE_DATA_3
    val historyState = { MutableLiveData<String>() }
    val pendingPurchase = ProductsFactory.LIVE_DATA_2
    val purchaseHistory = ProductsFactory.SHARED_FLOW_6
    val productDetailsParams = ProductsFactory.PRODUCT_QUERY
}

internal object FlowInitializers {
    val purchaseState = ProductsFactory.LIVE_DATA_1
    val billingLink = ProductsFactory.LIVE_DATA_0
}

/**
 * Public view of one of BillingViewModel's holders, chosen by index: 0 to 6 are the price holders
 * (in product order 4k to 256k), any other index the read-only billing event flow.
 */
class BillingFlowAccessor(private val viewModel: BillingViewModel, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> viewModel._billingLinkFlow
        1 -> viewModel._purchaseStateFlow
        2 -> viewModel._pendingPurchase
        3 -> viewModel._queryStateFlow
        4 -> viewModel._billingClientReady
        5 -> viewModel._historyStateFlow
        6 -> viewModel._connectionState
        else -> viewModel.flowOf().asSharedFlow()
    }
}
