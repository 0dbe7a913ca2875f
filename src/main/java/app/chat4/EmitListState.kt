/*
 * Emits the image URL and UUID lists together as one ImagesLoaded state on storage.
 */
package app.chat4

import kotlinx.coroutines.flow.MutableSharedFlow

import java.util.ArrayList

suspend fun emitListState(viewModel: ImageStorageViewModel, imageURLs: ArrayList<*>, imageUUIDs: ArrayList<*>) {
    (viewModel.storage.value as MutableSharedFlow<Any?>).emit(ImagesLoaded(imageURLs, imageUUIDs))
}
