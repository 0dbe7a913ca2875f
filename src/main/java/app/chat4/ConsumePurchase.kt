/*
 * Emits a PaySuccess carrying the product, purchase and credits on flowOf().
 */
package app.chat4

import com.android.billingclient.api.Purchase

suspend fun consumePurchase(viewModel: BillingViewModel, productId : String, purchase: Purchase, credits : Long) {
    viewModel.flowOf().emit(PaySuccess(productId, purchase, credits))
}
