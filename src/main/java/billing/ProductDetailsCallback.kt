/*
 * Starts the purchase of one credit pack once a product details query answers: the pack is picked
 * by its position in the returned list and launched through the view model's billing client on the
 * given activity.
 */
package billing

import android.app.Activity
import app.chat4.BillingViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

/** Launches the purchase of the product at productIndex of the queried credit packs. */
class ProductDetailsCallback(
    private val viewModel: BillingViewModel,
    private val productIndex: Int,
    private val activity: Activity,
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        // An index past the list's end, such as 3 with three packs, gives null and ends the call.
        val details = productDetailsList.getOrNull(productIndex)
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || details == null) {
            return
        }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
            .build()
        // With no client, as after a lost connection, nothing is launched.
        viewModel.billingClient?.launchBillingFlow(activity, params)
    }
}
