package app.chat4

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitDefaultState(viewModel: ImageStorageViewModel) {
    // Passes the shared UploadIdle object itself; no per-call state is built.
    (viewModel.storage.value as MutableSharedFlow<Any?>).emit(UploadIdle.INSTANCE)
}
