package app.chat4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/** Emits [update] on the chat view model's [ChatViewModel.geminiAuthState] flow. */
class QueryFlowCoroutineS(
    private val viewModel: ChatViewModel,
    private val update: AuthResult,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.geminiAuthState.value as MutableSharedFlow<AuthResult>).emit(update)
    }
}
