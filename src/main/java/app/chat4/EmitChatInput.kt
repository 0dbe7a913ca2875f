package app.chat4

suspend fun emitChatInput(viewModel: ChatViewModel3) {
    // Passes the constant true; callers cannot choose the value.
    viewModel.chatInput.value.d(true)
}
