/*
 * Emits the single LoginRequiredEvent instance on the billing view model's flowOf().
 */
package app.chat4

suspend fun emitPurchaseHistory(viewModel: BillingViewModel) {
    viewModel.flowOf().emit(LoginRequiredEvent.INSTANCE)
}
