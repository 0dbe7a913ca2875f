package app.chat4

import androidx.fragment.app.DialogFragment
import app.events.ImageEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Launch block of ChatScreenViewModel.showSheet: puts "show this sheet under this tag" on the
 * uiEvents flow, whose collector shows it once.
 */
class SendMessageCoroutine(
    private val viewModel: ChatScreenViewModel,
    private val dialog: DialogFragment,
    private val tag: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val uiEvents = viewModel.`uiEvents$delegate`.value as MutableSharedFlow<Any>
        uiEvents.emit(ImageEvent(dialog, tag))
    }
}
