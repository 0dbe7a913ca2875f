package app.chat4

import A5.G_2

// Emits NetworkErrorEvent into the view model's event flow.
class EmitIdleContinuation(
    private val viewModel: BillingViewModel
) : suspend (G_2) -> Unit {
    /**
     * Ignores the scope argument; each call emits exactly one event.
     */
    override suspend fun invoke(scope: G_2) {
        viewModel.getInAppProducts().emit(NetworkErrorEvent)
    }
}
