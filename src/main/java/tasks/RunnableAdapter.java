package tasks;

import android.media.MediaPlayer;
import android.os.Handler;

import app.auth.AudioPlayer;
import kotlin.jvm.functions.Function3;

/**
 * Main-thread progress tick of an AudioPlayer (kind 19): hands the listener the position, the
 * duration and the "mm:ss / mm:ss" text, then posts itself again while the player is playing.
 * AudioPlayer.stopProgressUpdates removes it from the handler.
 */
public final class RunnableAdapter implements Runnable {
    // Shorter than a second, so the text never skips a second and a slider moves smoothly.
    public static final long PERIOD_MS = 200L;

    public final int kind;
    public final AudioPlayer player;
    public final Function3 listener;

    public RunnableAdapter(int kind, AudioPlayer player, Function3 listener) {
        this.kind = kind;
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final void run() {
        MediaPlayer mediaPlayer = this.player.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        this.listener.invoke(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), this.player.getProgressText());
        Handler handler = this.player.handler;
        if (handler != null && mediaPlayer.isPlaying()) {
            handler.postDelayed(this, PERIOD_MS);
        }
    }
}
