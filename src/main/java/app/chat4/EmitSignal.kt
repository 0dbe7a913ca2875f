/*
 * Emits a ChatEvent on GptViewModel's chat log shared flow, either directly or through EmitSignal,
 * whose invoke forwards its captured view model and event.
 */
package app.chat4

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitSignal(viewModel: GptViewModel, event: ChatEvent) {
    // Unchecked because the element type is erased at runtime.
    @Suppress("UNCHECKED_CAST")
    (viewModel.chatLog.value as MutableSharedFlow<Any>).emit(event)
}

/**
 * Launch block of GptViewModel.emitEvent.
 */
class EmitSignal(
    private val viewModel: GptViewModel,
    private val event: ChatEvent,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        emitSignal(viewModel, event)
    }
}
