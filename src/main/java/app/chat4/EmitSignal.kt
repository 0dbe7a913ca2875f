package app.chat4

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitSignal(viewModel: ChatViewModel4, event: ChatEvent) {
    // The caller's ChatSignal is passed on unchanged.
    @Suppress("UNCHECKED_CAST")
    (viewModel.chatLog.value as MutableSharedFlow<Any>).emit(event)
}

/**
 * Launch block of ChatViewModel4.emitEvent.
 */
class EmitSignal(
    private val viewModel: ChatViewModel4,
    private val event: ChatEvent,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        emitSignal(viewModel, event)
    }
}
