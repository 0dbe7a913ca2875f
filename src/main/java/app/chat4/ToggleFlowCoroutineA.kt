package app.chat4

import kotlinx.coroutines.CoroutineScope

/** Emits [value] on the chat view model's [ChatViewModel.countLiveData] flow. */
class ToggleFlowCoroutineA(
    private val viewModel: ChatViewModel,
    private val value: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.countLiveData.emit(value)
    }
}
