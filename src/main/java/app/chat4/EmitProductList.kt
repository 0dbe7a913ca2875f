/*
 * Emits true on the chat screen's productList shared flow for its collectors.
 */
package app.chat4

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitProductList(viewModel: ChatScreenViewModel) {
    (viewModel.productList.value as MutableSharedFlow<Any?>).emit(true)
}
