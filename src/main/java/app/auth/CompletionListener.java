package app.auth;

import android.media.MediaPlayer;

import functions.Action;

/**
 * At playback end, runs the caller's action and then stops the player's progress updates.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer player;

    public final Action completeListener;

    public CompletionListener(Action completeListener, AudioPlayer player) {
        this.completeListener = completeListener;
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Action listener = this.completeListener;
        AudioPlayer player = this.player;
        listener.invoke();
        player.stopProgressUpdates();
    }
}
