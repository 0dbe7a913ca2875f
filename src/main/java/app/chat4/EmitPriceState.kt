/*
 * Wraps a Double in Progress and emits it on the image storage shared flow, either directly or
 * through EmitPriceState, whose invoke forwards its captured view model and price.
 */
package app.chat4

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitPriceState(viewModel: ImageStorageViewModel, price: Double) {
    @Suppress("UNCHECKED_CAST")
    (viewModel.storage.value as MutableSharedFlow<Any>).emit(Progress(price))
}

/**
 * Launch block that puts one upload progress on the storage flow.
 */
class EmitPriceState(
    private val viewModel: ImageStorageViewModel,
    private val price: Double,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the storage flow's emit returns for this Progress.
        emitPriceState(viewModel, price)
    }
}
