package listeners;

import com.google.firebase.storage.OnPausedListener;

/**
 * An image upload is never paused by the app, so a pause needs nothing.
 */
public final class PausedListener implements OnPausedListener {

    @Override
    public final void onPaused(Object snapshot) {
    }
}
