package app.chat4

suspend fun emitProductList(viewModel: ChatViewModel3) {
    // Passes true only; no product data travels through this call.
    viewModel.productList.value.d(true)
}
