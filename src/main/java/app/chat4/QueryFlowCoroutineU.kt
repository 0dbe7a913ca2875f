package app.chat4

import kotlinx.coroutines.CoroutineScope

/** Emits [update] on the chat view model's [ChatViewModel.sourceIsClipboard] flow. */
class QueryFlowCoroutineU(
    private val viewModel: ChatViewModel,
    private val update: ChatUpdate,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sourceIsClipboard.emit(update)
    }
}
