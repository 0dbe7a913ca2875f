package app.chat4

import kotlinx.coroutines.CoroutineScope as G_2

// Emits ServerErrorEvent into the view model's event flow.
class EmitReadyContinuation(
    private val viewModel: BillingViewModel
) : suspend (G_2) -> Unit {
    /**
     * Ignores the scope argument; each call emits exactly one event.
     */
    override suspend fun invoke(scope: G_2) {
        viewModel.getInAppProducts().emit(ServerErrorEvent.INSTANCE)
    }
}
