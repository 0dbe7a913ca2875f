package app.events;

import androidx.fragment.app.DialogFragment;

/**
 * A request to show dialog under tag; the screen shows it only if no fragment has that tag yet.
 */
public final class ImageEvent {

    public final DialogFragment dialog;

    public final String tag;

    public ImageEvent(DialogFragment dialog, String tag) {
        this.dialog = dialog;
        this.tag = tag;
    }
}
