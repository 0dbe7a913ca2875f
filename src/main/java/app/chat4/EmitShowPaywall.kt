package app.chat4

suspend fun emitShowPaywall(viewModel: ChatViewModel3) {
    // Always passes true; nothing on this path ever passes false.
    viewModel.showPaywall.value.d(true)
}
