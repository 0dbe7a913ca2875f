/*
 * Handles the result of one chat completion request. On success it reads token usage and the first
 * choice's message from the JSON response. It then appends the user message and the reply to the
 * history array and posts a ChatResult that repeats the stored request parameters. A Loading state
 * posts the chat Idle event, an auth Idle state posts Failure, and any other state posts nothing.
 * The view model posts each event through its own coroutine, so invoke returns Unit without
 * waiting.
 */
package app.chat4;

import app.auth.LoadState;
import app.auth.Loading;
import app.auth.Success;
import kotlin.Unit;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

/**
 * Turns the AuthState of one chat request into a PerplexityViewModel event. It keeps the request's
 * parameters so the result event can repeat them next to the answer.
 */
public final class ChatResponseHandler extends Lambda implements Function1 {

    /**
     * Conversation so far. A successful response appends to this same array, and the array then
     * goes into the ChatResult.
     */
    public final JSONArray history;

    public final JSONObject userMessage;

    public final PerplexityViewModel viewModel;

    public final String model;

    public final double temperature;

    public final String length;

    public final String question;

    public ChatResponseHandler(JSONArray history, JSONObject userMessage, PerplexityViewModel viewModel, String model, double temperature, String length, String question) {
        super(1);
        this.history = history;
        this.userMessage = userMessage;
        this.viewModel = viewModel;
        this.model = model;
        this.temperature = temperature;
        this.length = length;
        this.question = question;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // A value that is not a LoadState fails this cast with ClassCastException, and a null
            // one fails the check below.
            final LoadState authState = (LoadState) obj;
            Intrinsics.checkNotNullParameter(authState, "requestResult");
            if (authState instanceof Success) {
                JSONObject jsonObject = ((Success) authState).response;
                JSONObject usageObj = jsonObject.getJSONObject("usage");
                long promptTokens = usageObj.getLong("prompt_tokens");
                long completionTokens = usageObj.getLong("completion_tokens");
                usageObj.getLong("total_tokens");
                JSONArray choicesNew = jsonObject.getJSONArray("choices");
                // Only the first choice is read. An empty choices array, or a missing message or
                // content key, throws JSONException.
                JSONObject msgObj = choicesNew.getJSONObject(0).getJSONObject("message");
                String newContent = msgObj.getString("content");
                JSONObject assistantMsg = new JSONObject();
                assistantMsg.put("role", "assistant");
                assistantMsg.put("content", newContent);
                // Appends in place, user message first and reply second, so the array passed to
                // the constructor grows by two on each success.
                JSONArray history = this.history;
                history.put(this.userMessage);
                history.put(assistantMsg);
                long promptTok = MathKt.roundToLong((double) promptTokens * 1.0);
                long completionTok = MathKt.roundToLong((double) completionTokens * 1.0);
                // The total is prompt plus completion, not the response's total_tokens: 120 and 35
                // give 155.
                long totalTok = MathKt.roundToLong(((double) promptTokens * 1.0) + ((double) completionTokens * 1.0));
                Intrinsics.checkNotNullExpressionValue(newContent, "content");
                // Seconds since epoch, rounded to the nearest second: 12,345,600 ms gives 12,346
                // and 12,345,400 ms gives 12,345.
                long nowSec = MathKt.roundToLong((double) (System.currentTimeMillis()) / 1000.0);

                ChatResult resultEvent = new ChatResult(this.model, this.temperature, this.length, this.question, newContent, nowSec, history, promptTok, completionTok, totalTok);
                PerplexityViewModel.postEvent(this.viewModel, resultEvent);
            } else if (authState instanceof Loading) {
                PerplexityViewModel.postEvent(this.viewModel, Idle.INSTANCE);
            } else if (authState instanceof app.auth.Idle) {
                PerplexityViewModel.postEvent(this.viewModel, Failure.INSTANCE);
            }

            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
