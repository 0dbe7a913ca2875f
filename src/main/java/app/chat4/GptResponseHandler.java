/*
 * Turns a chat completions reply into a Success event on the GptViewModel. It reads the creation
 * time, the token usage and the first choice's message text, appends the user message and a new
 * assistant message to the history array it was given, and converts token counts into credits for
 * the two recognized models. Loading and Idle become loading and dismiss events, and currentCall
 * is cleared after any state.
 */
package app.chat4;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
public final class GptResponseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final double creativityVal;
    public final ArrayList imageUuids;
    public final ArrayList imageUrls;
    public final String lengthVal;
    /**
     * The same array object the request handler passed in as history, so the appends below are
     * visible to any other holder of that array.
     */
    public final JSONArray messages;
    public final String model;
    public final String prompt;
    public final JSONObject userMessage;
    public final GptViewModel viewModel;

    public GptResponseHandler(JSONArray messages, JSONObject userMessage, String model, GptViewModel viewModel, double creativityVal, String lengthVal, ArrayList imageUrls, ArrayList imageUuids, String prompt) {
        super(1);
        this.messages = messages;
        this.userMessage = userMessage;
        this.model = model;
        this.viewModel = viewModel;
        this.creativityVal = creativityVal;
        this.lengthVal = lengthVal;
        this.imageUrls = imageUrls;
        this.imageUuids = imageUuids;
        this.prompt = prompt;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        try {
            app.auth.LoadState it = (app.auth.LoadState) obj;
            Intrinsics.checkNotNullParameter(it, "requestResult");
            if (it instanceof app.auth.Success) {
                JSONObject response = ((app.auth.Success) it).response;
                long created = response.getLong("created");
                JSONObject usage = response.getJSONObject("usage");
                long promptTokens = usage.getLong("prompt_tokens");
                long completionTokens = usage.getLong("completion_tokens");
                usage.getLong("total_tokens");
                String content = response.getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content");
                JSONObject assistantMessage = new JSONObject();
                assistantMessage.put("role", "assistant");
                assistantMessage.put("content", content);
                // History is appended before the model check, so a model other than gpt-3.5-turbo
                // or gpt-4o still grows the array but emits no Success event.
                JSONArray messages = this.messages;
                messages.put(this.userMessage);
                messages.put(assistantMessage);
                String model = this.model;
                // Token usage is converted into credits, at least one for each part.
                if (Intrinsics.areEqual(model, "gpt-3.5-turbo")) {
                    // gpt-3.5-turbo costs one credit per 60 prompt tokens and one per 30
                    // completion tokens; for example, 120 prompt tokens give 2.0, and 10
                    // completion tokens give 0.33, raised to 1, for 3 credits in total.
                    double promptCost = promptTokens * 0.016666666666666666d;
                    double completionCost = completionTokens * 0.03333333333333333d;
                    // A cost under one becomes the minimum of 1 and a larger one rounds to the
                    // nearest whole number, with halves going up, so 1.5 becomes 2.
                    long promptCredits = promptCost < 1.0d ? 1L : kotlin.math.MathKt.roundToLong(promptCost);
                    long completionCredits = completionCost < 1.0d ? 1L : kotlin.math.MathKt.roundToLong(completionCost);
                    long totalCredits = promptCredits + completionCredits;
                    if (totalCredits < 1) {
                        totalCredits = 1;
                    }
                    Intrinsics.checkNotNullExpressionValue(content, "content");
                    this.viewModel.emitEvent(new Success(this.model, this.creativityVal, this.lengthVal, this.imageUrls, this.imageUuids, this.prompt, content, created, this.messages, promptCredits, completionCredits, totalCredits));
                } else if (Intrinsics.areEqual(model, "gpt-4o")) {
                    // gpt-4o uses higher rates of 1/12 credit per prompt token and 1/4 per
                    // completion token; for example, 600 prompt and 40 completion tokens give 50 +
                    // 10 = 60 credits.
                    double promptCost = promptTokens * 0.08333333333333334d;
                    double completionCost = completionTokens * 0.25d;
                    long promptCredits = promptCost < 1.0d ? 1L : kotlin.math.MathKt.roundToLong(promptCost);
                    long completionCredits = completionCost < 1.0d ? 1L : kotlin.math.MathKt.roundToLong(completionCost);
                    long totalCredits = promptCredits + completionCredits;
                    if (totalCredits < 1) {
                        totalCredits = 1;
                    }
                    Intrinsics.checkNotNullExpressionValue(content, "content");
                    this.viewModel.emitEvent(new Success(this.model, this.creativityVal, this.lengthVal, this.imageUrls, this.imageUuids, this.prompt, content, created, this.messages, promptCredits, completionCredits, totalCredits));
                }
            } else if (it instanceof app.auth.Loading) {
                this.viewModel.emitEvent(LoadingEvent.INSTANCE);
            } else if (it instanceof app.auth.Idle) {
                this.viewModel.emitEvent(DismissEvent.INSTANCE);
            }
            // Cleared after every state, but a parse failure skips this line and is rethrown.
            this.viewModel.currentCall = null;
            return kotlin.Unit.INSTANCE;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
