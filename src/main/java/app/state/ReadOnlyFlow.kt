package app.state

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/**
 * Read-only view of a view model's shared flow, which the view model keeps behind a lazy: the
 * flow is made on first collection, and collectors cannot emit into it.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ReadOnlyFlow(private val source: Lazy<*>) : SharedFlow<Any?> {

    @Suppress("UNCHECKED_CAST")
    private val flow: SharedFlow<Any?>
        get() = source.value as SharedFlow<Any?>

    override val replayCache: List<Any?>
        get() = flow.replayCache

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing = flow.collect(collector)
}
