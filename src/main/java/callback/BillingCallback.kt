package callback

import app.chat4.BillingViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * Connection listener of BillingViewModel's client: once connected, the purchases are looked up
 * again (restoring credits bought elsewhere). A lost connection is made again by the next
 * startConnection.
 */
class BillingCallback(private val viewModel: BillingViewModel, private val id: Int) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            viewModel.refreshPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        viewModel.billingClient = null
    }
}
