package app.chat4

import com.google.firebase.auth.FirebaseAuth
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Launch block of the menu's history button when there is no saved conversation to open: with nobody
 * signed in (the history belongs to the account) the activity asks whether to sign in now (status 0,
 * QuestionDialog); a signed-in user with no history just sees the menu close.
 */
class EmitFlagB(
    private val viewModel: ChatScreenViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (FirebaseAuth.getInstance().currentUser == null) {
            @Suppress("UNCHECKED_CAST")
            (viewModel.`status$delegate`.value as MutableSharedFlow<Int>).emit(0)
        }
    }
}
