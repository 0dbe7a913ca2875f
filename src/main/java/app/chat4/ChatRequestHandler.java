/*
 * Reacts to the result of a moderation request for a chat prompt. When the first result has no
 * category set, it builds an OpenAI chat completions request and queues it; otherwise it emits a
 * filter alert naming the first category that is set. A new conversation gets a system message
 * built from string resources chosen by model, creativity and length. Loading and Idle states
 * become loading and dismiss events on the shared GptViewModel. The reply goes to
 * GptResponseHandler along with the unchanged history, the user message and the same settings.
 */
package app.chat4;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zalrodor.oakai.R;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewHelpers;
/**
 * A one-argument Kotlin function that captures every input of the request so it can run later as a
 * network callback; the fields are set once in the constructor and only read in invoke.
 */
public final class ChatRequestHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Context context;
    public final double creativityVal;
    public final ArrayList imageUuids;
    public final ArrayList imageUrls;
    public final String lengthVal;
    /**
     * The history before this prompt: invoke sends a copy, while the response handler receives
     * this same array object.
     */
    public final JSONArray messages;
    public final String model;
    public final String prompt;
    public final String apiKey;
    public final GptViewModel viewModel;

    /**
     * super(1) gives the lambda an arity of one, matching the single argument of invoke.
     */
    public ChatRequestHandler(GptViewModel viewModel, Context context, String apiKey, String model, double creativityVal, String lengthVal, ArrayList imageUrls, ArrayList imageUuids, String prompt, JSONArray messages) {
        super(1);
        this.viewModel = viewModel;
        this.context = context;
        this.apiKey = apiKey;
        this.model = model;
        this.creativityVal = creativityVal;
        this.lengthVal = lengthVal;
        this.imageUrls = imageUrls;
        this.imageUuids = imageUuids;
        this.prompt = prompt;
        this.messages = messages;
    }

    /**
     * A Success state carries the moderation JSON, whose results[0].categories object must hold
     * all eleven keys read below, since getBoolean throws on a missing or non-boolean key and the
     * error then leaves through sneakyThrow.
     */
    @Override // Function1
    public final Object invoke(Object obj) {
        try {
            app.auth.LoadState it = (app.auth.LoadState) obj;
            Intrinsics.checkNotNullParameter(it, "requestResult");
            if (it instanceof app.auth.Success) {
                // The moderation result decides whether the prompt may be sent.
                JSONObject response = ((app.auth.Success) it).response;
                JSONArray results = response.getJSONArray("results");
                results.getJSONObject(0).getBoolean("flagged");
                JSONObject categories = results.getJSONObject(0).getJSONObject("categories");
                boolean sexual = categories.getBoolean("sexual");
                boolean hate = categories.getBoolean("hate");
                boolean harassment = categories.getBoolean("harassment");
                boolean selfHarm = categories.getBoolean("self-harm");
                boolean sexualMinors = categories.getBoolean("sexual/minors");
                boolean hateThreatening = categories.getBoolean("hate/threatening");
                boolean violenceGraphic = categories.getBoolean("violence/graphic");
                boolean selfHarmIntent = categories.getBoolean("self-harm/intent");
                boolean selfHarmInstructions = categories.getBoolean("self-harm/instructions");
                boolean harassmentThreatening = categories.getBoolean("harassment/threatening");
                boolean violence = categories.getBoolean("violence");
                // Only one alert is emitted, for the first true category in this fixed order; for
                // example, with both hate and violence true the event names hate. Any alert means
                // no chat request is made.
                if (sexual) {
                    this.viewModel.emitEvent(new FilterAlertEvent("sexual"));
                } else if (hate) {
                    this.viewModel.emitEvent(new FilterAlertEvent("hate"));
                } else if (harassment) {
                    this.viewModel.emitEvent(new FilterAlertEvent("harassment"));
                } else if (selfHarm) {
                    this.viewModel.emitEvent(new FilterAlertEvent("self-harm"));
                } else if (sexualMinors) {
                    this.viewModel.emitEvent(new FilterAlertEvent("sexual/minors"));
                } else if (hateThreatening) {
                    this.viewModel.emitEvent(new FilterAlertEvent("hate/threatening"));
                } else if (violenceGraphic) {
                    this.viewModel.emitEvent(new FilterAlertEvent("violence/graphic"));
                } else if (selfHarmIntent) {
                    this.viewModel.emitEvent(new FilterAlertEvent("self-harm/intent"));
                } else if (selfHarmInstructions) {
                    this.viewModel.emitEvent(new FilterAlertEvent("self-harm/instructions"));
                } else if (harassmentThreatening) {
                    this.viewModel.emitEvent(new FilterAlertEvent("harassment/threatening"));
                } else if (violence) {
                    this.viewModel.emitEvent(new FilterAlertEvent("violence"));
                } else {
                    this.viewModel.getClass();
                    JSONArray previousMessages = this.messages;
                    Context context = this.context;
                    String model = this.model;
                    double creativity = this.creativityVal;
                    String length = this.lengthVal;
                    ArrayList imageUrls = this.imageUrls;
                    String prompt = this.prompt;
                    // Parsing the string form creates an independent copy, so the system and user
                    // messages added below never reach previousMessages.
                    JSONArray messages = new JSONArray(previousMessages.toString());
                    // Only an empty history gets a system message, and that message stays in the
                    // copy sent to the API, so it is not added to previousMessages.
                    if (messages.length() == 0) {
                        // A new conversation starts with a system prompt built from the chosen settings.
                        JSONObject systemMessage = new JSONObject();
                        systemMessage.put("role", "system");
                        String intro = ViewHelpers.getString(R.string.system_SystemPromptIntro, context);
                        // A model name other than the two listed gives an empty model note, which
                        // leaves an extra space in the joined content.
                        String modelNote = Intrinsics.areEqual(model, "gpt-3.5-turbo") ? ViewHelpers.getString(R.string.systemPrompts_IsGPT35, context) : Intrinsics.areEqual(model, "gpt-4o") ? ViewHelpers.getString(R.string.systemPrompts_IsGPT4o, context) : "";
                        String content;
                        // Creativity is matched by exact double equality, so only 0.85 and 0.15
                        // pick the response-length notes; any other value, for example 0.5, falls
                        // through to the suggestion notes below.
                        if (creativity == 0.85d) {
                            int hashCode = length.hashCode();
                            String lengthNote = "";
                            // Each hash test is confirmed by equals against normal, long or short,
                            // so any other length string leaves lengthNote empty.
                            if (hashCode != -1039745817) {
                                if (hashCode != 3327612) {
                                    if (hashCode == 109413500 && length.equals("short")) {
                                        lengthNote = ViewHelpers.getString(R.string.systemPrompts_BriefResponses, context);
                                    }
                                } else if (length.equals("long")) {
                                    lengthNote = ViewHelpers.getString(R.string.systemPrompts_DetailedResponses, context);
                                }
                            } else if (length.equals("normal")) {
                                lengthNote = ViewHelpers.getString(R.string.systemPrompts_ModerateResponses, context);
                            }
                            content = intro + " " + modelNote + " " + lengthNote;
                        } else if (creativity == 0.15d) {
                            int hashCode = length.hashCode();
                            String lengthNote = "";
                            if (hashCode != -1039745817) {
                                if (hashCode != 3327612) {
                                    if (hashCode == 109413500 && length.equals("short")) {
                                        lengthNote = ViewHelpers.getString(R.string.systemPrompts_BriefResponsesSpecific, context);
                                    }
                                } else if (length.equals("long")) {
                                    lengthNote = ViewHelpers.getString(R.string.systemPrompts_DetailedResponsesSpecific, context);
                                }
                            } else if (length.equals("normal")) {
                                lengthNote = ViewHelpers.getString(R.string.systemPrompts_ModerateSpecific, context);
                            }
                            content = intro + " " + modelNote + " " + lengthNote;
                        } else {
                            // In this branch normal maps to no note; only short and long add text.
                            String suggestionNote = "";
                            if (Intrinsics.areEqual(length, "short")) {
                                suggestionNote = ViewHelpers.getString(R.string.systemPrompts_BriefSuggestions, context);
                            } else if (Intrinsics.areEqual(length, "long")) {
                                suggestionNote = ViewHelpers.getString(R.string.systemPrompts_DetailedSuggestions, context);
                            }
                            content = intro + " " + modelNote + " " + suggestionNote;
                        }
                        systemMessage.put("content", content);
                        messages.put(systemMessage);
                    }
                    JSONObject userMessage = !imageUrls.isEmpty() ? new JSONObject() : new JSONObject();
                    JSONArray contentParts = new JSONArray();
                    // Without images the content is the plain prompt string. With images it
                    // becomes an array whose first part is the text, followed by one image_url
                    // part per URL in list order; for example, two URLs give three parts.
                    if (imageUrls.isEmpty()) {
                        userMessage.put("role", "user");
                        userMessage.put("content", prompt);
                    } else {
                        JSONObject textPart = new JSONObject();
                        textPart.put("type", "text");
                        textPart.put("text", prompt);
                        contentParts.put(textPart);
                        Iterator<String> urls = imageUrls.iterator();
                        while (urls.hasNext()) {
                            JSONObject imageUrl = new JSONObject();
                            imageUrl.put("url", urls.next());
                            JSONObject imagePart = new JSONObject();
                            imagePart.put("type", "image_url");
                            imagePart.put("image_url", imageUrl);
                            contentParts.put(imagePart);
                        }
                        userMessage.put("role", "user");
                        userMessage.put("content", contentParts);
                    }
                    messages.put(userMessage);
                    // The body holds only model and messages, so creativity and length reach the
                    // API only through the system message text.
                    JSONObject body = new JSONObject();
                    body.put("model", model);
                    body.put("messages", messages);
                    // The API key is sent as the bearer token. The unchanged
                    // previousMessages and the user message go to the response handler, which
                    // records them only after a successful reply.
                    this.viewModel.currentCall = app.auth.NetworkHelper.addRequest(context, "https://api.openai.com/v1/chat/completions", body, kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair("Content-Type", "application/json"), new kotlin.Pair("Authorization", "Bearer " + this.apiKey)), new GptResponseHandler(previousMessages, userMessage, this.model, this.viewModel, this.creativityVal, this.lengthVal, this.imageUrls, this.imageUuids, this.prompt));
                }
            } else if (it instanceof app.auth.Loading) {
                this.viewModel.emitEvent(LoadingEvent.INSTANCE);
            } else if (it instanceof app.auth.Idle) {
                this.viewModel.emitEvent(DismissEvent.INSTANCE);
            }
            // Cleared for Success, Loading, Idle and any other state alike, but skipped when
            // parsing throws.
            this.viewModel.pendingCall = null;
            return kotlin.Unit.INSTANCE;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
