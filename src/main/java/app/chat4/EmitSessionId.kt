package app.chat4

suspend fun emitSessionId(viewModel: ChatViewModel3) {
    // Passes the constant true; this call supplies no identifier.
    viewModel.sessionId.value.d(true)
}
