package app.chat4

import session.SessionHolder

suspend fun emitResultState(viewModel : SignInViewModel, sessionHolder: SessionHolder) {
    // The holder is passed as is; resultChannel is created on first use.
    viewModel.resultChannel.value.d(sessionHolder)
}
