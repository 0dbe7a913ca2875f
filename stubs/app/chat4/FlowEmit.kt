// Stand-in for the shrunk build's name of kotlinx.coroutines.flow.FlowCollector.emit (`d`), as the
// app.chat4 emit blocks call it on a holder read through its Lazy: hands the value to the flow's emit.
package app.chat4

import kotlinx.coroutines.flow.MutableSharedFlow

@Suppress("UNCHECKED_CAST")
internal suspend fun Any?.d(value: Any?) = (this as MutableSharedFlow<Any?>).emit(value)
