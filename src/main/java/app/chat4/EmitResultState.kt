/*
 * Emits a signed-in FirebaseUser on the sign-in view model's result channel, either directly or
 * through EmitResultState, a block handed to launch.
 */
package app.chat4

import com.google.firebase.auth.FirebaseUser
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun emitResultState(viewModel : SignInViewModel, sessionHolder: FirebaseUser) {
    viewModel.resultChannel.value.emit(sessionHolder)
}

/**
 * Launch block that puts the signed-in user on the result channel (SignInResultHandler).
 */
class EmitResultState(
    private val viewModel: SignInViewModel,
    private val sessionHolder: FirebaseUser,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the result channel's emit returns for this user.
        emitResultState(viewModel, sessionHolder)
    }
}
