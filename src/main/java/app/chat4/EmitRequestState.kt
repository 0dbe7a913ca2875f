/*
 * Emits the given UiEvent on the sign-in view model's request channel.
 */
package app.chat4

suspend fun emitRequestState(viewModel: SignInViewModel, request: UiEvent) {
    viewModel.requestChannel.value.emit(request)
}
