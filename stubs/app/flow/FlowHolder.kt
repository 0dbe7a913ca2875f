// Stand-in for the shrunk build's name of kotlinx.coroutines.flow.ReadonlySharedFlow (internal to
// kotlinx-coroutines, what asSharedFlow returns): a read-only view of a MutableSharedFlow.
package app.flow

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class FlowHolder(flow: MutableSharedFlow<Any>) : SharedFlow<Any> by flow
