package app.chat4

suspend fun emitPriceState(viewModel: ImageStorageViewModel, price: Double) {
    // Price goes into Progress unchanged; no range check happens here.
    viewModel.storage.value.d(Progress(price))
}
