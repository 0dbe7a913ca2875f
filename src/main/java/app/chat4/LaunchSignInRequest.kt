package app.chat4

suspend fun launchSignInRequest(viewModel: SignInViewModel, launcher: androidx.activity.result.i_2) {
    // Reading value runs launchChannel's lazy initializer on first use.
    viewModel.launchChannel.value.d(launcher)
}
