package app.chat4

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/**
 * Launch block that tells the screen the app is ready (ChatScreenViewModel.isReady, the purchaseState
 * holder): run once billing has answered the purchases query and after each sign-in. The holder
 * keeps nothing for late collectors, so the flag waits until the activity collects it.
 */
class EmitFlagV(
    private val viewModel: ChatScreenViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val purchaseState = viewModel.`purchaseState$delegate`.value as MutableSharedFlow<Boolean>
        purchaseState.subscriptionCount.first { it > 0 }
        purchaseState.emit(true)
    }
}
