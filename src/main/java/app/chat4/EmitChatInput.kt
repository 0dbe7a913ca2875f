/*
 * Emits true on the chat screen's chatInput shared flow for its collectors.
 */
package app.chat4

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitChatInput(viewModel: ChatScreenViewModel) {
    (viewModel.chatInput.value as MutableSharedFlow<Any?>).emit(true)
}
