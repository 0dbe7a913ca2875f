package billing

import app.chat4.BillingViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase

/**
 * After a credit pack is consumed, records the purchase with the credits its product id names
 * ("credits_4k" gives 4000).
 */
class ConsumeCallback(private val id: Int, private val purchase: Purchase, private val viewModel: BillingViewModel) :
    ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        val productId = purchase.products.firstOrNull() ?: return
        val thousands = productId.removePrefix("credits_").removeSuffix("k").toLongOrNull() ?: return
        viewModel.recordPurchase(productId, purchase, thousands * 1000)
    }
}
