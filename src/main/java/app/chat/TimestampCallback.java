/*
 * Zero-argument callback that asks the given player to delete the audio file named by the stored
 * timestamp, so 12345 becomes the name "12345".
 */
package app.chat;

import app.auth.AudioPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimestampCallback extends Lambda implements Function0 {
    public final AudioPlayer callback;
    public final long timestamp;

    public TimestampCallback(AudioPlayer callback, long timestamp) {
        super(0);
        this.callback = callback;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        this.callback.deleteAudioFile(String.valueOf(this.timestamp));
        return Unit.INSTANCE;
    }
}
