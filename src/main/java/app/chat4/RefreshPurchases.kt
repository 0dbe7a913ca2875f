/*
 * Calls the billing view model's queryPurchases from within a coroutine.
 */
package app.chat4

suspend fun refreshPurchases(viewModel: BillingViewModel) {
    viewModel.queryPurchases()
}
