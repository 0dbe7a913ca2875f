package contract;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Picks images for the next question: launched with a MIME type ("image/*"), its result is the
 * list of chosen content Uris (empty when the picker is cancelled).
 */
public final class ImagePickerContract extends ActivityResultContracts.GetMultipleContents {
}
