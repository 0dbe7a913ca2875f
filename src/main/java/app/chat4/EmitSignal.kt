package app.chat4

suspend fun emitSignal(viewModel: ChatViewModel4, event: ChatSignal) {
    // The caller's ChatSignal is passed on unchanged.
    viewModel.chatLog.value.d(event)
}
