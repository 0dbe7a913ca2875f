package app.chat4

import kotlinx.coroutines.CoroutineScope

// Emits ServerErrorEvent into the view model's event flow.
class EmitReadyContinuation(
    private val viewModel: BillingViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope argument; each call emits exactly one event.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getInAppProducts().emit(ServerErrorEvent.INSTANCE)
    }
}
