package app.chat4

suspend fun emitPurchaseState(viewModel: ChatViewModel3) {
    // No purchase details are taken; only the fixed value true is passed.
    viewModel.purchaseState.value.d(true)
}
