package app.chat4

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Launch block of SheetClickListener kind 1 (a menu action): the activity shows the sign-in prompt
 * (status 2, SignInPrompt). Which menu control it belongs to is not known; the menu does not attach it.
 */
class EmitFlagD(
    private val viewModel: ChatScreenViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (viewModel.`status$delegate`.value as MutableSharedFlow<Int>).emit(2)
    }
}
