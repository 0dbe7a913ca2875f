package app.chat4

import java.util.ArrayList

suspend fun emitListState(viewModel: ImageStorageViewModel, imageURLs: ArrayList<*>, imageUUIDs: ArrayList<*>) {
    // Both lists are passed as they are; matching lengths is never checked.
    viewModel.storage.value.d(ImagesLoaded(imageURLs, imageUUIDs))
}
