package app.chat4

suspend fun emitDefaultState(viewModel: ImageStorageViewModel) {
    // Passes the shared Idle2 object itself; no per-call state is built.
    viewModel.storage.value.d(Idle2.INSTANCE)
}
