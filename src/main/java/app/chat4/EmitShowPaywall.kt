/*
 * Emits true on the chat screen's showPaywall shared flow for its collectors.
 */
package app.chat4

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitShowPaywall(viewModel: ChatScreenViewModel) {
    (viewModel.showPaywall.value as MutableSharedFlow<Any?>).emit(true)
}
