package app.auth;

import java.io.File;
import java.io.FileOutputStream;

import base.Failure;
import base.Result;
import base.Unit;
import format.TextHelpers;
import functions.Action;
import functions.Callback2;
import functions.Listener;
import resources.CloseUtils;
import runtime.ResultHolder;

/**
 * Takes the downloaded audio Result. On success it writes the bytes to the app files directory,
 * plays them, then runs onDone.
 */
public final class SaveAudioCallback extends ResultHolder implements Callback2 {
    public final AudioPlayer player;

    public final String fileName;

    public final Action onStart;

    public final Listener onProgress;

    public final Action onDone;

    public final Callback2 onResult;

    public SaveAudioCallback(AudioPlayer player, String fileName, Action onStart, Listener onProgress, Action onDone, Callback2 onResult) {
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
            boolean succeeded = !(value instanceof Failure);

            Callback2 onResult = this.onResult;
            if (succeeded) {
                byte[] bytes = (byte[])value;
                AudioPlayer player = this.player;
                // fileName "a1" becomes "a1.mp3"; any existing file with that name is overwritten.
                String name = TextHelpers.appendAndBuild(new StringBuilder(), this.fileName, ".mp3");
                File file = new File(player.context.getFilesDir(), name);
                FileOutputStream stream = new FileOutputStream(file);
                try {
                    stream.write(bytes);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseUtils.closeFinally(stream, e);
                    }
                }
                CloseUtils.closeFinally(stream, null);

                player.playFile(file, this.onStart, this.onProgress);
                this.onDone.invoke();
                onResult.invoke(Boolean.FALSE);
            }

            // Non-null only for a failure, so exactly one of the two branches runs.
            Throwable error = Result.exceptionOrNull(value);
            if (error != null) {
                error.printStackTrace();
                onResult.invoke(Boolean.FALSE);
            }

            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Write and playback errors, checked ones included, propagate unchanged.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
