/*
 * Hands an IntentSenderRequest to SignInViewModel's launch channel, either directly or through
 * LaunchSignInRequest, whose invoke forwards its captured view model and request.
 */
package app.chat4

import androidx.activity.result.IntentSenderRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun launchSignInRequest(viewModel: SignInViewModel, launcher: IntentSenderRequest) {
    // Suspends until the launch channel accepts the request, so the launching coroutine waits on
    // it.
    viewModel.launchChannel.value.emit(launcher)
}

/**
 * Launch block that hands the account picker to the launch channel (SignInResultHandler).
 */
class LaunchSignInRequest(
    private val viewModel: SignInViewModel,
    private val request: IntentSenderRequest,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        launchSignInRequest(viewModel, request)
    }
}
