package app.chat4

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Launch block of ChatScreenViewModel.sendPendingMessage: tells the chatInput flow that a message is
 * waiting (true), as emitChatInput does.
 */
class PendingMessageCoroutine(
    private val viewModel: ChatScreenViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val chatInput = viewModel.`chatInput$delegate`.value as MutableSharedFlow<Any>
        chatInput.emit(true)
    }
}
