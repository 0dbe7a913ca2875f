/*
 * Emits a ChatState on the owner's uiEvents flow when collected directly or invoked as a suspend
 * lambda.
 */
package app.chat4

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ContentCollector(
    private val owner: PerplexityViewModel,
    private val request: ChatState,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    suspend fun collect() {
        // The cast fails unless value is a MutableSharedFlow.
        @Suppress("UNCHECKED_CAST")
        (owner.uiEvents.value as MutableSharedFlow<Any>).emit(request)
    }

    override suspend fun invoke(scope: CoroutineScope) {
        collect()
    }
}
