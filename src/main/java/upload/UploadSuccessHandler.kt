package upload

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.chat4.ImageStorageViewModel
import app.chat4.ImagesLoaded
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * One image of a question is stored: its download URL and file name are recorded, and once every
 * picked image of the batch (uris) has one, ImagesLoaded carries the URLs and names to the chat
 * screen, which then sends the question.
 */
class UploadSuccessHandler(
    private val reference: StorageReference,
    private val viewModel: ImageStorageViewModel,
    private val fileName: String,
    private val uris: ArrayList<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    // The batch size when this upload started; the picked list may change before all are stored.
    private val batchSize = uris.size

    override fun invoke(snapshot: Any?) {
        reference.downloadUrl.addOnSuccessListener { url: Uri ->
            @Suppress("UNCHECKED_CAST")
            val urls = viewModel.deletedPaths as ArrayList<Any>
            @Suppress("UNCHECKED_CAST")
            val names = viewModel.pendingDeletes as ArrayList<Any>
            urls.add(url.toString())
            names.add(fileName)
            if (urls.size >= batchSize) {
                val loaded = ImagesLoaded(ArrayList(urls), ArrayList(names))
                urls.clear()
                names.clear()
                viewModel.viewModelScope.launch {
                    @Suppress("UNCHECKED_CAST")
                    (viewModel.storage.value as MutableSharedFlow<Any>).emit(loaded)
                }
            }
        }
    }
}
