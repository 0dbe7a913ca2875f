/*
 * Handles the Result from the speech download. On success it writes the bytes to <fileName>.mp3 in
 * the app's files directory. It then starts playback through AudioPlayer.playFile, with onStart as
 * the completion action and onProgress as the progress listener, runs onDone, and reports
 * Boolean.FALSE to onResult. On failure it prints the error and reports the same value.
 */
package app.auth;

import java.io.File;
import java.io.FileOutputStream;

import base.Result;
import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SaveAudioCallback extends Lambda implements Function1 {
    public final AudioPlayer player;

    public final String fileName;

    public final Function0 onStart;

    public final Function3 onProgress;

    public final Function0 onDone;

    public final Function1 onResult;

    public SaveAudioCallback(AudioPlayer player, String fileName, Function0 onStart, Function3 onProgress, Function0 onDone, Function1 onResult) {
        super(1);
        this.player = player;
        this.fileName = fileName;
        this.onStart = onStart;
        this.onProgress = onProgress;
        this.onDone = onDone;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            Object value = ((Result)o).value;
            // Success is decided by whether the wrapped value is a kotlin Result.Failure; any
            // other value is treated as the audio bytes.
            boolean succeeded = !(value instanceof kotlin.Result.Failure);

            Function1 onResult = this.onResult;
            if (succeeded) {
                byte[] bytes = (byte[])value;
                AudioPlayer player = this.player;
                String name = this.fileName + ".mp3";
                File file = new File(player.context.getFilesDir(), name);
                // FileOutputStream truncates an existing file, so a repeated name overwrites the
                // earlier audio.
                FileOutputStream stream = new FileOutputStream(file);
                try {
                    stream.write(bytes);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        // The stream is closed while the write error propagates, with any close
                        // error attached to it.
                        CloseableKt.closeFinally(stream, e);
                    }
                }
                CloseableKt.closeFinally(stream, null);

                // If playFile throws, the error escapes through rethrow and neither onDone nor
                // onResult runs.
                player.playFile(file, this.onStart, this.onProgress);
                this.onDone.invoke();
                onResult.invoke(Boolean.FALSE);
            }

            Throwable error = Result.exceptionOrNull(value);
            if (error != null) {
                error.printStackTrace();
                onResult.invoke(Boolean.FALSE);
            }

            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
