/*
 * When playback completes, runs the given action first and then has the AudioPlayer remove its
 * pending progress updater and clear its handler and updater fields.
 */
package app.auth;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer player;

    public final Function0 completeListener;

    public CompletionListener(Function0 completeListener, AudioPlayer player) {
        this.completeListener = completeListener;
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Function0 listener = this.completeListener;
        AudioPlayer player = this.player;
        listener.invoke();
        player.stopProgressUpdates();
    }
}
