/*
 * Emits true on the chat screen's sessionId shared flow for its collectors.
 */
package app.chat4

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitSessionId(viewModel: ChatScreenViewModel) {
    (viewModel.sessionId.value as MutableSharedFlow<Any?>).emit(true)
}
