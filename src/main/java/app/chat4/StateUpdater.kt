/*
 * Emits one ChatUiState into the view model's stateFlow, suspending while emit suspends.
 */
package app.chat4

internal class StateUpdater(
    private val viewModel: TaskViewModel,
    private val update: ChatUiState,
) {
    suspend fun publish() {
        (viewModel.stateFlow.value as kotlinx.coroutines.flow.MutableSharedFlow<ChatUiState>).emit(update)
    }
}
