/*
 * Emits true on the chat screen's purchaseState shared flow for its collectors.
 */
package app.chat4

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitPurchaseState(viewModel: ChatScreenViewModel) {
    (viewModel.purchaseState.value as MutableSharedFlow<Any?>).emit(true)
}
