package app.chat4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/** Emits [value] on the chat view model's [ChatViewModel.purchaseLiveData] (show-fraud-alert) flow. */
class ToggleFlowCoroutineA(
    private val viewModel: ChatViewModel,
    private val value: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.purchaseLiveData.value as MutableSharedFlow<Boolean>).emit(value)
    }
}
