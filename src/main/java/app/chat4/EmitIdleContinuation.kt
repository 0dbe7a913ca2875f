/*
 * Wraps a single event emission as a suspend function that takes a CoroutineScope, so it can be
 * passed wherever such a coroutine block is expected. The scope argument is not used.
 */
package app.chat4

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

// Emits NetworkErrorEvent into the view model's event flow.
class EmitIdleContinuation(
    private val viewModel: BillingViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The unchecked cast lets the event be emitted into the view model's flow whatever element
        // type that flow is declared with.
        @Suppress("UNCHECKED_CAST")
        (viewModel._purchaseHistory as MutableSharedFlow<Any>).emit(NetworkErrorEvent.INSTANCE)
    }
}
