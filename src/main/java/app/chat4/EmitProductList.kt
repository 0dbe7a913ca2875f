package app.chat4

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitProductList(viewModel: ChatViewModel3) {
    // Passes true only; no product data travels through this call.
    (viewModel.productList.value as MutableSharedFlow<Any?>).emit(true)
}
