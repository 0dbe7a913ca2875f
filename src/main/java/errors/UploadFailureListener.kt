package errors

import androidx.lifecycle.viewModelScope
import app.chat4.UploadIdle
import app.chat4.ImageStorageViewModel
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * A failed image upload: the rest of the batch is cancelled and the upload flow goes back to
 * idle, so the question is not sent with part of its images.
 */
class UploadFailureListener(private val viewModel: ImageStorageViewModel, private val kind: Int) : OnFailureListener {

    override fun onFailure(e: Exception) {
        viewModel.cancelUploads()
        viewModel.pendingDeletes.clear()
        viewModel.viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            (viewModel.storage.value as MutableSharedFlow<Any>).emit(UploadIdle.INSTANCE)
        }
    }
}
