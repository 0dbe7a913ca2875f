/*
 * Turns the three arguments of a question-removal request into a HistoryRemovalAction of type 0
 * and hands it, with the question text, to Alerts.confirmDelete, so nothing is deleted here and
 * the removal runs only when that action is invoked.
 */
package app.chat;

import android.content.Context;

import com.zalrodor.oakai.FrgMain;

import app.auth.AudioPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.Alerts;

/** Hands a question over together with the action that removes it from the chat. */
public final class TtsQuestionHandler extends Lambda implements Function3 {
    public final Context context;
    public final FrgMain frgMain;

    public TtsQuestionHandler(Context context, FrgMain frgMain) {
        super(3);
        this.context = context;
        this.frgMain = frgMain;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        AudioPlayer tts = (AudioPlayer) p1;
        long timestamp = ((Number) p2).longValue();
        String question = (String) p3;
        // A null tts or question throws from checkNotNullParameter before any action is built.
        Intrinsics.checkNotNullParameter(tts, "tts");
        Intrinsics.checkNotNullParameter(question, "question");
        // The player and timestamp go into the action unchanged; the timestamp later names the
        // audio file to delete.
        HistoryRemovalAction historyRemovalAction = new HistoryRemovalAction(this.frgMain, tts, timestamp);
        Alerts.confirmDelete(this.context, question, historyRemovalAction);
        return Unit.INSTANCE;
    }
}
