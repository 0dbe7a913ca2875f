/*
 * Coroutine body that charges for text-to-speech. It turns the given text's length into tokens,
 * subtracts them from the credit balance, and adds them to the ttsTokens count of one detail entry
 * in the conversation stored under the fragment's lastTimestamp, then saves the rebuilt
 * conversation. invoke runs the body directly on a fresh copy, and because the body has no
 * suspension point it completes before invoke returns.
 */
package app.chat;

import kotlin.ResultKt;
import com.zalrodor.oakai.FrgMain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

import org.json.JSONArray;

import app.session.AppSession;

public final class TtsTokenUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String text;
    public final FrgMain fragment;
    public final int index;

    public TtsTokenUpdater(String text, FrgMain fragment, int index, Continuation continuation) {
        super(2, continuation);
        this.text = text;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TtsTokenUpdater(this.text, this.fragment, this.index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is made for each call because create binds the continuation, and the
        // body's own return value is dropped in favor of Unit.
        TtsTokenUpdater updater = (TtsTokenUpdater) create(obj, (Continuation) obj2);
        updater.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object
                                              obj) {
        try {
            ResultKt.throwOnFailure(obj);
            // Length counts UTF-16 chars. 250 chars give round(30.0) = 30 tokens, 101 give
            // round(12.12) = 12, and empty text costs nothing.
            char[] resultChars = this.text.toCharArray();
            // Text-to-speech usage is charged at 0.12 tokens per character
            int tokensUsed = MathKt.roundToInt(((double) resultChars.length) * 0.12d);
            long credits = AppSession.credits;
            FrgMain fragment = this.fragment;
            // The new balance is the AppSession value read just above minus the tokens, for
            // example 600 - 30 = 570.
            FrgMain.getChatDataModel(fragment).setCredits(credits - ((long) tokensUsed));
            // The boxed Long key matches an entry stored under the same timestamp value. With no
            // such entry, credits are still deducted but nothing is saved.
            FirestoreConversation pair = (FirestoreConversation) fragment.extras.get(new Long(fragment.lastTimestamp));
            if (pair != null) {
                JSONArray historyDetailArray = new JSONArray(pair.historyDetailArrayString);
                // A missing ttsTokens field counts as 0, so a first charge of 30 stores 30 and
                // later charges add to it. getJSONObject throws JSONException if index is out of
                // range or does not point to an object.
                long ttsTokens = historyDetailArray.getJSONObject(this.index).optLong("ttsTokens", 0L) + ((long) tokensUsed);
                historyDetailArray.getJSONObject(this.index).put("ttsTokens", ttsTokens);
                String newHistoryDetailArrayString = historyDetailArray.toString();
                long curDate = pair.date;
                String model = pair.model;
                double temperature = pair.temperature;
                String length = pair.length;
                String historyArrayString = pair.historyArrayString;
                // The fields are final, so the update is a new instance that carries every old
                // field except the detail string.
                FirestoreConversation updated = new FirestoreConversation(curDate, model, temperature, length, historyArrayString, newHistoryDetailArrayString);
                FrgMain.getChatDataModel(fragment).saveEncryptedConversation(updated);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    /**
     * The unchecked generic cast lets any Throwable, checked ones included, be rethrown without
     * wrapping, while the RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
