/*
 * Plays an MP3 file through one MediaPlayer at a time and reports progress through a
 * RunnableAdapter posted on a main-looper Handler. The mediaPlayer, handler and progressUpdater
 * fields are shared state. playFile replaces the player and creates the handler and updater
 * together. stopProgressUpdates removes the posted updater and clears both, and it is called on
 * stop, completion and delete. The lazy httpClient and settings are read by the speech request
 * that fetches the audio.
 */
package app.auth;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.core.ProvidingLambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import tasks.RunnableAdapter;

public final class AudioPlayer {
    public final Context context;

    /**
     * The client is built by HttpClientProvider on the first getValue and reused by this player
     * after that.
     */
    public final Lazy httpClient;

    public final Lazy settings;

    public MediaPlayer mediaPlayer;

    public RunnableAdapter progressUpdater;

    public Handler handler;

    public static String currentTrack = "";

    public AudioPlayer(Context context) {
        this.context = context;
        this.httpClient = LazyKt.lazy((Function0)HttpClientProvider.INSTANCE);
        this.settings = LazyKt.lazy((Function0)(new ProvidingLambda((AudioPlayer) this, 11)));
    }

    /**
     * Formats milliseconds as two-digit minutes and seconds. For example, 125000 gives 2 minutes
     * and 125 mod 60 = 5 seconds, so the result is "02:05". Minutes do not wrap at an hour, so
     * 3900000 gives "65:00".
     */
    public static String formatTime(int millis) {
        Object[] args = new Object[2];
        TimeUnit unit = TimeUnit.MILLISECONDS;
        long duration = millis;
        long minutes = unit.toMinutes(duration);
        long seconds = unit.toSeconds(duration) % 60;
        Locale locale = Locale.getDefault();
        args[0] = minutes;
        args[1] = seconds;
        return String.format(locale, "%02d:%02d", Arrays.copyOf(args, 2));
    }

    /**
     * Stops and releases playback before removing <fileName>.mp3 from the app's files directory.
     * An IllegalStateException from stop is printed and the file deletion still runs. A
     * SecurityException from the file calls is swallowed.
     */
    public final void deleteAudioFile(String fileName) {
        try {
            try {
                if(mediaPlayer!=null) {
                    mediaPlayer.stop();
                }
                if(mediaPlayer!=null) {
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                stopProgressUpdates();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            String fileNameWithExtension = fileName.concat(".mp3");
            final File file = new File(context.getFilesDir(), fileNameWithExtension);

            if (file.exists()) {
                file.delete();
            }
        } catch (SecurityException e) {
        }
    }

    public final String getProgressText() {
        MediaPlayer player = this.mediaPlayer;
        String text;
        if (player != null) {
            int position = player.getCurrentPosition();
            int duration = player.getDuration();
            // For example, a position of 65000 and a duration of 180000 give "01:05 / 03:00".
            text = formatTime(position) + " / " + formatTime(duration);
        } else{
            text = "00:00 / 00:00";
        }

        return text;
    }

    public final void playFile(File file, Function0 action, Function3 listener) {
        try {
            if(mediaPlayer!=null) {
                mediaPlayer.release();
                this.mediaPlayer = null;
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(file.getAbsolutePath());
                // prepare is synchronous, so the file is loaded on the calling thread before
                // start.
                mediaPlayer.prepare();
            } catch (Throwable loadFailed) {
                // The new player is released before the load error propagates, so a failed load
                // leaves the field null.
                mediaPlayer.release();
                throw loadFailed;
            }
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new CompletionListener(action, this));
            this.mediaPlayer = mediaPlayer;
            // This Handler uses the main looper, so the updater runs on the UI thread even when
            // playFile is called from a network callback thread.
            this.handler = new Handler(Looper.getMainLooper());
            this.progressUpdater = new RunnableAdapter(19, (AudioPlayer) this, listener);
            this.handler.post(progressUpdater);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Rewinds to 0 and then pauses, so the listener gets position 0, the full duration and text
     * such as "00:00 / 03:00". Without a player, nothing is reported.
     */
    public final void stopPlayback(Function3 listener) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        stopProgressUpdates();
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            listener.invoke(
                    player.getCurrentPosition(),
                    player.getDuration(),
                    getProgressText()
            );
        }
    }

    public final void stopProgressUpdates() {
        Handler handler = this.handler;
        if (handler != null) {
            RunnableAdapter runnable = this.progressUpdater;
            // A non-null handler requires a non-null updater. playFile assigns both together; if
            // only the handler is set, checkNotNull throws.
            Intrinsics.checkNotNull(runnable);
            handler.removeCallbacks((Runnable) runnable);
        }
        this.handler = null;
        this.progressUpdater = null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
