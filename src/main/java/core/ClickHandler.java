package core;

import android.content.Context;
import android.view.WindowManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalrodor.oakai.R;

import app.auth.AudioPlayer;
import app.chat.TimestampCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Run by a chat row after its player's stop-and-discard button stopped playback (kind 4), with the
 * row's AudioPlayer and the answer's timestamp: asks whether to discard the answer's saved audio
 * (timestamp.mp3); on yes TimestampCallback deletes it, so the next Speak creates new audio.
 */
public final class ClickHandler extends Lambda implements Function2 {
    public final Context context;
    public final int kind;

    public ClickHandler(Context context, int kind) {
        super(2);
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object player, Object timeInMillis) {
        final TimestampCallback discard = new TimestampCallback((AudioPlayer) player, ((Number) timeInMillis).longValue());
        try {
            new MaterialAlertDialogBuilder(this.context)
                    .setTitle(R.string.discard_audio_title)
                    .setMessage(R.string.discard_audio_message)
                    .setPositiveButton(R.string.discard, (dialog, which) -> discard.invoke())
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } catch (WindowManager.BadTokenException ignored) {
            // The activity may be finishing; the dialog is skipped and the audio kept.
        }
        return Unit.INSTANCE;
    }
}
