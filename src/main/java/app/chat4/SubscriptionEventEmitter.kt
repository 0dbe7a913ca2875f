/*
 * Acts as a suspend block over a CoroutineScope that pushes the single shared SubscriptionEvent
 * instance into the view model's _purchaseHistory flow.
 */
package app.chat4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/** Emits [SubscriptionEvent] on the billing event flow. */
class SubscriptionEventEmitter(
    private val viewModel: BillingViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val events = viewModel._purchaseHistory as MutableSharedFlow<Any>
        events.emit(SubscriptionEvent.INSTANCE)
    }
}
