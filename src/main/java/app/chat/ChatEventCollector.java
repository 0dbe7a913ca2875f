/*
 * Handles each value emitted by the chat screen's flows and picks the handler from the kind fixed
 * at construction. Kinds 3, 4 and 5 take an AuthResult. On AuthSuccess they build a Perplexity,
 * Gemini or moderated GPT request from the input text and the open conversation's settings, or
 * from the screen's selections when lastTimestamp is -1. Kinds 0, 6 and the default take a
 * response state, log analytics, update credits and save the conversation, and set lastTimestamp
 * on the first save. Kinds 1 and 2 show a dialog only for true, and sneakyThrow rethrows checked
 * exceptions from emit unchecked.
 */
package app.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.auth.ActionDismissListener;
import app.auth.ActionResultDismissListener;
import app.auth.DismissClickListener;
import app.auth.NetworkHelper;
import app.auth.OpenUrlClickListener;
import app.auth.SignInClickListener;
import app.auth.WifiSettingsClickListener;
import app.chat4.AuthResult;
import app.chat4.AuthSuccess;
import app.chat4.ChatResult;
import app.chat4.ChatScreenViewModel;
import app.chat4.ChatSuccess;
import app.chat4.ChatUiState;
import app.chat4.ChatViewModel;
import app.chat4.ClearChatEvent;
import app.chat4.DismissEvent;
import app.chat4.Empty;
import app.chat4.Failure;
import app.chat4.GeminiRequestTask;
import app.chat4.TaskViewModel;
import app.chat4.ChatEvent;
import app.chat4.GptViewModel;
import app.chat4.Idle;
import app.chat4.Loading;
import app.chat4.ChatLoading;
import app.chat4.LoadingEvent;
import app.chat4.ChatState;
import app.chat4.ChatRequestHandler;
import app.chat4.ChatResponseHandler;
import app.chat4.PerplexityViewModel;
import app.chat4.ShowFilterAlert;
import app.chat4.FilterAlertEvent;
import app.chat4.Success;
import app.chat4.VisibilityViewModel;
import app.databinding.FragmentMainBinding;
import app.session.AppSession;

import com.zalrodor.oakai.FrgMain;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Ref.BooleanRef;
import com.google.firebase.auth.FirebaseUser;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.util.ViewHelpers;
import com.zalrodor.oakai.R;

/**
 * One instance serves one flow. Its only state is kind, context and fragment, which every branch
 * shares. It never mutates its own fields; all changes go to the fragment, its lazily created view
 * models and AppSession.
 */
public final class ChatEventCollector implements FlowCollector {
    /**
     * Selects the branch in emit. Values 0 to 6 each have their own case, and any other value
     * falls to the default ChatUiState handler. The field is final, so one collector always
     * handles the same kind of value.
     */
    public final int kind;
    /**
     * Every dialog is built from this context, and it is also used to inflate the link layout,
     * read string resources and issue network requests. When its window is gone, show() throws
     * BadTokenException, and each dialog site here catches it.
     */
    public final Context context;
    /**
     * Every branch reads and writes this fragment: its binding, extras map, selected ids and lazy
     * view models. extras maps a conversation's timestamp to its FirestoreConversation, and
     * lastTimestamp -1 means no conversation is open yet.
     */
    public final FrgMain fragment;

    /**
     * Both constructors store the same three fields and differ only in parameter order, so either
     * one can build a collector of any kind.
     */
    public ChatEventCollector(Context context, FrgMain frgMain, int kind) {
        this.kind = kind;
        this.context = context;
        this.fragment = frgMain;
    }

    /**
     * Same result as the other constructor, with the fragment and the context given in swapped
     * order.
     */
    public ChatEventCollector(FrgMain frgMain, Context context, int kind) {
        this.kind = kind;
        this.fragment = frgMain;
        this.context = context;
    }

    /**
     * Runs for kind 4. On AuthSuccess it gathers the prompt, history, temperature and length, logs
     * a send event and launches GeminiRequestTask in the Gemini view model's scope. On Loading it
     * shows the request-failed dialog and ends the loading state. The continuation is never used,
     * because launch starts a separate coroutine and returns at once, so this method does not wait
     * for the answer.
     */
    private final Object sendGeminiQuery(Continuation continuation, Object obj) throws JSONException {
        AuthResult authResult = (AuthResult) obj;
        boolean isSuccess = authResult instanceof AuthSuccess;
        Context context = this.context;
        FrgMain frgMain = this.fragment;
        if (isSuccess) {
            FragmentMainBinding binding = frgMain.getBinding();
            String auth = ((AuthSuccess) authResult).auth;
            // String.valueOf turns a null Editable into the text "null" instead of throwing, so
            // the prompt passed on is never a null reference.
            String prompt = String.valueOf(binding.inputEditText.getText());
            JSONArray historyArray;
            // A lastTimestamp of -1 means there is no open conversation, so the request starts
            // with an empty history. Otherwise the history is parsed from the stored
            // conversation's JSON string.
            if (frgMain.lastTimestamp == -1L) {
                historyArray = new JSONArray();
            } else {
                Map conversations = frgMain.extras;
                long timestamp = frgMain.lastTimestamp;
                FirestoreConversation conversation = (FirestoreConversation) conversations.get(new Long(timestamp));
                String history;
                // A conversation missing from extras and a stored null history both fall back to
                // "[]", which parses to an empty array. A stored string that is not a JSON array
                // makes the parse below throw JSONException, and emit rethrows it before any
                // request starts.
                if (conversation == null || (history = conversation.historyArrayString) == null) {
                    history = "[]";
                }
                historyArray = new JSONArray(history);
            }
            Map conversations = frgMain.extras;
            long timestamp = frgMain.lastTimestamp;
            FirestoreConversation currentConversation = (FirestoreConversation) conversations.get(new Long(timestamp));
            if (currentConversation != null) {
                String history = currentConversation.historyArrayString;
            }
            // The three settings are looked up separately by the same timestamp, so a conversation
            // missing from extras falls back on each one independently.
            long temperatureTimestamp = frgMain.lastTimestamp;
            double temperature;
            // A new conversation takes its temperature from the selection held in
            // selectedTemperatureId. R.id.most_creative gives 0.85, R.id.precise gives 0.15, and every other
            // value, R.id.logical included, gives 0.5. An open conversation keeps its stored
            // temperature.
            if (temperatureTimestamp == -1L) {
                int selectedTemperature = frgMain.selectedTemperatureId;
                if (selectedTemperature != R.id.logical) {
                    if (selectedTemperature == R.id.most_creative) {
                        temperature = 0.85;
                    } else if (selectedTemperature == R.id.precise) {
                        temperature = 0.15;
                    } else {
                        temperature = 0.5;
                    }
                } else {
                    temperature = 0.5;
                }
            } else {
                // An open conversation whose timestamp has no entry in extras gets 0.0 here. That
                // matches none of the three values tested below, so no send event is logged, and
                // the task receives 0.0.
                FirestoreConversation storedConversation = (FirestoreConversation) frgMain.extras.get(new Long(temperatureTimestamp));
                if (storedConversation != null) {
                    temperature = storedConversation.temperature;
                } else {
                    temperature = 0.0;
                }
            }
            long lengthTimestamp = frgMain.lastTimestamp;
            String responseLength;
            // A new conversation takes its length from selectedLengthId. R.id.segment_buttons_1 gives "long",
            // R.id.segment_buttons_3 gives "short", and any other value, R.id.segment_buttons_2 included, gives "normal".
            // An open conversation keeps its stored length, or "normal" when none is stored.
            if (lengthTimestamp == -1L) {
                int selectedLength = frgMain.selectedLengthId;
                if (selectedLength != R.id.segment_buttons_1) {
                    // segment_buttons_1 has already been handled, so this test is true for every
                    // remaining id except segment_buttons_3. Only segment_buttons_3 reaches
                    // "short".
                    if (selectedLength == R.id.segment_buttons_2 || selectedLength != R.id.segment_buttons_3) {
                        responseLength = "normal";
                    } else {
                        responseLength = "short";
                    }
                } else {
                    responseLength = "long";
                }
            } else {
                FirestoreConversation storedConversation = (FirestoreConversation) frgMain.extras.get(new Long(lengthTimestamp));
                if (storedConversation == null) {
                    responseLength = "normal";
                } else {
                    // A stored null length is replaced by "normal", so the task never receives a
                    // null length, even for old records.
                    responseLength = storedConversation.length;
                    if (responseLength == null) {
                        responseLength = "normal";
                    }
                }
            }
            // The exact double comparisons match because new-conversation values come from the
            // same literals. A stored temperature logs an event only if it equals 0.85, 0.5 or
            // 0.15 exactly. Each bundle carries the signed-in user's uid under "uuid" and stays
            // empty when no user is signed in.
            if (temperature == 0.85) {
                FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                Bundle bundle = new Bundle();
                FirebaseUser user = AppSession.getAuth().currentUser;
                if (user != null) {
                    String uid = user.getUid();
                    bundle.putString("uuid", uid);
                }
                analytics.logEvent("m_sq_gemini_pro_creative", bundle);
            } else if (temperature == 0.5) {
                FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                Bundle bundle = new Bundle();
                FirebaseUser user = AppSession.getAuth().currentUser;
                if (user != null) {
                    String uid = user.getUid();
                    bundle.putString("uuid", uid);
                }
                analytics.logEvent("m_sq_gemini_pro_balanced", bundle);
            } else if (temperature == 0.15) {
                FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                Bundle bundle = new Bundle();
                FirebaseUser user = AppSession.getAuth().currentUser;
                if (user != null) {
                    String uid = user.getUid();
                    bundle.putString("uuid", uid);
                }
                analytics.logEvent("m_sq_gemini_pro_precise", bundle);
            }
            // geminiModel is a Lazy, so the view model is created on first access. The Job from
            // launch is kept in viewModel.job. The model name is fixed as
            // "gemini-1.5-flash-latest", the same name the default branch tests when it decides
            // whether a free message can be used.
            TaskViewModel viewModel = (TaskViewModel) frgMain.geminiModel.getValue();
            viewModel.job = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new GeminiRequestTask(historyArray, temperature, context, responseLength, "gemini-1.5-flash-latest", auth, viewModel, prompt, null));
            ((ArrayList) frgMain.sendIconRes.getValue()).clear();
            // The pending icon list in sendIconRes has just been emptied. GeminiRequestTask is not
            // given that list, so clearing it does not affect the request. The conversation view
            // then reloads while the request runs.
            FrgMain.reloadConversation(frgMain);
        } else if (authResult instanceof Loading) {
            // Only a screen with no open conversation refreshes its images here. An open
            // conversation keeps what it already shows.
            if (frgMain.lastTimestamp == -1L) {
                FrgMain.refreshImages(frgMain);
            }
            try {
                // When the fragment's window is gone, show() throws BadTokenException. It is
                // caught so that a late result cannot crash the screen, and the visibility and
                // loading reset after the dialog still runs.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle(R.string.error_title);
                builder.setMessage(R.string.error_request_failed);
                builder.setIcon(R.drawable.ic_warning);
                builder.setPositiveButton(R.string.okay, new DismissClickListener(2));
                builder.show();
            } catch (WindowManager.BadTokenException e) {
                // the window is already gone, so the dialog is skipped
            }
            ((VisibilityViewModel) frgMain.visibilityModel.getValue()).hide();
            ((ChatScreenViewModel) frgMain.chatModel.getValue()).setLoading(false);
        }
        // Runs for every AuthResult, including types that are neither AuthSuccess nor Loading,
        // which change nothing else before this call.
        frgMain.animateLayout();
        return Unit.INSTANCE;
    }

    /**
     * Runs for kind 5. On AuthSuccess it resolves the model, temperature and length and logs a
     * send event. It then posts the prompt to the moderation endpoint with a ChatRequestHandler
     * holding everything the later chat request needs, including copies of the pending image
     * lists. On Loading it shows the request-failed dialog and ends the loading state.
     */
    private final Object sendGptQuery(Continuation continuation, Object obj) throws JSONException {
        AuthResult authResult = (AuthResult) obj;
        boolean isSuccess = authResult instanceof AuthSuccess;
        Context context = this.context;
        FrgMain frgMain = this.fragment;
        if (isSuccess) {
            FragmentMainBinding binding = frgMain.getBinding();
            String auth = ((AuthSuccess) authResult).auth;
            String prompt = String.valueOf(binding.inputEditText.getText());
            JSONArray historyArray;
            // Same history rule as the Gemini path: -1, a missing conversation or a null stored
            // history gives an empty array.
            if (frgMain.lastTimestamp == -1L) {
                historyArray = new JSONArray();
            } else {
                Map conversations = frgMain.extras;
                long timestamp = frgMain.lastTimestamp;
                FirestoreConversation conversation = (FirestoreConversation) conversations.get(new Long(timestamp));
                String history;
                if (conversation == null || (history = conversation.historyArrayString) == null) {
                    history = "[]";
                }
                historyArray = new JSONArray(history);
            }
            long modelTimestamp = frgMain.lastTimestamp;
            String model;
            // older stored models are mapped to the current ones
            resolveModel: {
                useDefaultModel: {
                    // An open conversation keeps its stored model unless the switch maps it.
                    // Stored "gpt-4-1106-preview" leaves the switch by a plain break and becomes
                    // "gpt-4o". "gpt-3.5-turbo-1106" becomes "gpt-3.5-turbo". "gpt-4o" hits
                    // default and is kept as stored. The fallback for a missing record or null
                    // model also keeps the switch from receiving null, which would throw.
                    if (modelTimestamp != -1L) {
                        FirestoreConversation storedConversation = (FirestoreConversation) frgMain.extras.get(new Long(modelTimestamp));
                        if (storedConversation == null || (model = storedConversation.model) == null) {
                            model = "gpt-3.5-turbo";
                        }
                        switch (model) {
                            case "gpt-3.5-turbo-0125":
                                break useDefaultModel;
                            case "gpt-3.5-turbo-1106":
                                break useDefaultModel;
                            case "gpt-4-turbo-preview":
                                break;
                            case "gpt-4":
                                break;
                            case "gpt-4-vision-preview":
                                break;
                            case "gpt-4-1106-preview":
                                break;
                            default:
                                break resolveModel;
                        }
                    } else if (frgMain.selectedModelId != R.id.gpt4o) {
                        // A new conversation uses gpt-4o only when selectedModelId equals R.id.gpt4o;
                        // any other value gets gpt-3.5-turbo.
                        break useDefaultModel;
                    }
                    // Reached from the four gpt-4 cases and from a new conversation whose
                    // selectedModelId is R.id.gpt4o.
                    model = "gpt-4o";
                    break resolveModel;
                }
                // Reached only through break useDefaultModel, that is from the dated gpt-3.5 names
                // or a new conversation with any other selectedModelId.
                model = "gpt-3.5-turbo";
            }
            long temperatureTimestamp = frgMain.lastTimestamp;
            double temperature;
            // Same rule as the Gemini path for a new conversation. An open conversation missing
            // from extras gets 0.5 here rather than 0.0, so it still logs a balanced event.
            if (temperatureTimestamp == -1L) {
                int selectedTemperature = frgMain.selectedTemperatureId;
                if (selectedTemperature != R.id.logical) {
                    if (selectedTemperature == R.id.most_creative) {
                        temperature = 0.85;
                    } else if (selectedTemperature == R.id.precise) {
                        temperature = 0.15;
                    } else {
                        temperature = 0.5;
                    }
                } else {
                    temperature = 0.5;
                }
            } else {
                FirestoreConversation storedConversation = (FirestoreConversation) frgMain.extras.get(new Long(temperatureTimestamp));
                if (storedConversation != null) {
                    temperature = storedConversation.temperature;
                } else {
                    temperature = 0.5;
                }
            }
            long lengthTimestamp = frgMain.lastTimestamp;
            String responseLength;
            if (lengthTimestamp == -1L) {
                int selectedLength = frgMain.selectedLengthId;
                // In the next test the first half is implied by the second, so only
                // segment_buttons_3 gives "short". Every other id except segment_buttons_1,
                // segment_buttons_2 included, gives "normal".
                if (selectedLength == R.id.segment_buttons_1) {
                    responseLength = "long";
                } else if (selectedLength != R.id.segment_buttons_2 && selectedLength == R.id.segment_buttons_3) {
                    responseLength = "short";
                } else {
                    responseLength = "normal";
                }
            } else {
                FirestoreConversation storedConversation = (FirestoreConversation) frgMain.extras.get(new Long(lengthTimestamp));
                if (storedConversation != null) {
                    responseLength = storedConversation.length;
                    if (responseLength == null) {
                        responseLength = "normal";
                    }
                } else {
                    responseLength = "normal";
                }
            }
            // Events are logged only for the two resolved names. A stored model kept under any
            // other name logs nothing, and so does a temperature other than the three exact
            // values.
            if (Intrinsics.areEqual(model, "gpt-3.5-turbo")) {
                if (temperature == 0.85) {
                    FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                    Bundle bundle = new Bundle();
                    FirebaseUser user = AppSession.getAuth().currentUser;
                    if (user != null) {
                        String uid = user.getUid();
                        bundle.putString("uuid", uid);
                    }
                    analytics.logEvent("m_sq_q_gpt3p5_creative", bundle);
                } else if (temperature == 0.5) {
                    FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                    Bundle bundle = new Bundle();
                    FirebaseUser user = AppSession.getAuth().currentUser;
                    if (user != null) {
                        String uid = user.getUid();
                        bundle.putString("uuid", uid);
                    }
                    analytics.logEvent("m_sq_gpt3p5_balanced", bundle);
                } else if (temperature == 0.15) {
                    FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                    Bundle bundle = new Bundle();
                    FirebaseUser user = AppSession.getAuth().currentUser;
                    if (user != null) {
                        String uid = user.getUid();
                        bundle.putString("uuid", uid);
                    }
                    analytics.logEvent("m_sq_gpt3p5_precise", bundle);
                }
            } else if (Intrinsics.areEqual(model, "gpt-4o")) {
                if (temperature == 0.85) {
                    FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                    Bundle bundle = new Bundle();
                    FirebaseUser user = AppSession.getAuth().currentUser;
                    if (user != null) {
                        String uid = user.getUid();
                        bundle.putString("uuid", uid);
                    }
                    analytics.logEvent("m_sq_gpt4_creative", bundle);
                } else if (temperature == 0.5) {
                    FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                    Bundle bundle = new Bundle();
                    FirebaseUser user = AppSession.getAuth().currentUser;
                    if (user != null) {
                        String uid = user.getUid();
                        bundle.putString("uuid", uid);
                    }
                    analytics.logEvent("m_sq_gpt4_balanced", bundle);
                } else if (temperature == 0.15) {
                    FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                    Bundle bundle = new Bundle();
                    FirebaseUser user = AppSession.getAuth().currentUser;
                    if (user != null) {
                        String uid = user.getUid();
                        bundle.putString("uuid", uid);
                    }
                    analytics.logEvent("m_sq_gpt4_precise", bundle);
                }
            }
            // The pending image URLs and UUIDs are copied into new lists before the shared lists
            // are cleared further down. This way the handler keeps the images attached to this
            // prompt, while the screen starts empty for the next one.
            ArrayList images = new ArrayList<>();
            Lazy imagesHolder = frgMain.sendIconRes;
            images.addAll((ArrayList) imagesHolder.getValue());
            ArrayList imageUuids = new ArrayList<>();
            Lazy imageUuidsHolder = frgMain.removeIconRes;
            imageUuids.addAll((ArrayList) imageUuidsHolder.getValue());
            GptViewModel viewModel = (GptViewModel) frgMain.gptModel.getValue();
            // The moderation body holds only the prompt under "input". The bearer header is built
            // from the AuthSuccess value, and the same auth string is passed to the handler for
            // the chat request.
            JSONObject moderationBody = new JSONObject();
            moderationBody.put("input", prompt);
            Pair[] headers = new Pair[2];
            headers[0] = new Pair("Content-Type", "application/json");
            String bearer = "Bearer ".concat(auth);
            headers[1] = new Pair("Authorization", bearer);
            HashMap headerMap = MapsKt.hashMapOf(headers);
            // the prompt goes through moderation before the chat request is made
            viewModel.pendingCall = NetworkHelper.addRequest(context, "https://api.openai.com/v1/moderations", moderationBody, headerMap,
                    new ChatRequestHandler(viewModel, context, auth, model, temperature, responseLength, images, imageUuids, prompt, historyArray));
            ((ArrayList) imagesHolder.getValue()).clear();
            ((ArrayList) imageUuidsHolder.getValue()).clear();
            // Runs after both shared image lists are emptied, so the reloaded view shows no
            // pending images.
            FrgMain.reloadConversation(frgMain);
        } else if (authResult instanceof Loading) {
            // Same failure handling as the Gemini path. Images refresh only when no conversation
            // is open, and the dialog is skipped when the window is gone.
            if (frgMain.lastTimestamp == -1L) {
                FrgMain.refreshImages(frgMain);
            }
            try {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle(R.string.error_title);
                builder.setMessage(R.string.error_request_failed);
                builder.setIcon(R.drawable.ic_warning);
                builder.setPositiveButton(R.string.okay, new DismissClickListener(2));
                builder.show();
            } catch (WindowManager.BadTokenException e) {}
            ((VisibilityViewModel) frgMain.visibilityModel.getValue()).hide();
            ((ChatScreenViewModel) frgMain.chatModel.getValue()).setLoading(false);
        }
        // As in the other request paths, the layout animates for every AuthResult, whatever its
        // type.
        frgMain.animateLayout();
        return Unit.INSTANCE;
    }

    /**
     * Runs for kind 6 with a ChatState. A ChatResult is logged and saved into the conversation
     * record. Idle shows the request-failed dialog and Failure shows the no-connection dialog.
     * Every outcome, including any other ChatState, ends by hiding the visibility model, clearing
     * loading and animating the layout.
     */
    private final Object handlePerplexityResponse(Continuation continuation, Object obj) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        ChatState input = (ChatState) obj;
        boolean isResult = input instanceof ChatResult;
        FrgMain frgMain = this.fragment;
        if (isResult) {
            ChatResult result = (ChatResult) input;
            double temperature = result.temperature;
            // Answer events use the temperature carried in the result rather than the fragment's
            // current settings. Names starting m_ra_ mark received answers, while send paths use
            // m_sq_.
            if (temperature == 0.85) {
                FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                Bundle bundle = new Bundle();
                FirebaseUser user = AppSession.getAuth().currentUser;
                if (user != null) {
                    String uid = user.getUid();
                    bundle.putString("uuid", uid);
                }
                analytics.logEvent("m_ra_perplexity_creative", bundle);
            } else if (temperature == 0.5) {
                FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                Bundle bundle = new Bundle();
                FirebaseUser user = AppSession.getAuth().currentUser;
                if (user != null) {
                    String uid = user.getUid();
                    bundle.putString("uuid", uid);
                }
                analytics.logEvent("m_ra_perplexity_balanced", bundle);
            } else if (temperature == 0.15) {
                FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                Bundle bundle = new Bundle();
                FirebaseUser user = AppSession.getAuth().currentUser;
                if (user != null) {
                    String uid = user.getUid();
                    bundle.putString("uuid", uid);
                }
                analytics.logEvent("m_ra_perplexity_precise", bundle);
            }
            // The detail entry records one exchange: question, answer, the answer's time, and
            // credits before any change as availableTokens. spentTokens and tokensLeft are added
            // below.
            JSONObject entry = new JSONObject();
            entry.put("question", result.question);
            entry.put("answer", result.answer);
            long time = result.date;
            entry.put("timeInMillis", time);
            entry.put("availableTokens", AppSession.credits);
            long timestamp = frgMain.lastTimestamp;
            Lazy chatDataModel = frgMain.chatDataModel;
            JSONArray history = result.historyArray;
            long spentTokens = result.totalTokens;
            if (timestamp == -1L) {
                entry.put("spentTokens", spentTokens);
                // tokensLeft is AppSession.credits itself and is passed back to setCredits
                // unchanged. Nothing is subtracted and no free message is used in this branch.
                // With 500 credits and 80 spent, the entry shows availableTokens 500, spentTokens
                // 80 and tokensLeft 500.
                long tokensLeft = AppSession.credits;
                ((ChatViewModel) chatDataModel.getValue()).setCredits(tokensLeft);
                entry.put("tokensLeft", tokensLeft);
                JSONArray detailArray = new JSONArray();
                detailArray.put(entry);
                // Setting lastTimestamp to the answer's date turns this into an open conversation.
                // The next send then looks up its settings and history in extras under this key.
                frgMain.lastTimestamp = time;
                ((ChatScreenViewModel) frgMain.chatModel.getValue()).setConversationTime(time);
                String historyString = history.toString();
                String detailString = detailArray.toString();
                // The new record takes date, model, temperature and length from the result, and
                // stores history and details as JSON strings.
                FirestoreConversation conversation = new FirestoreConversation(result.date, result.model, result.temperature, result.length, historyString, detailString);
                ((ChatViewModel) chatDataModel.getValue()).saveEncryptedConversation(conversation);
            } else {
                // An open conversation appends this entry to its stored detail array. Date,
                // temperature and length stay as stored, while model and history come from the
                // result. When the timestamp is not in extras, nothing is saved and credits are
                // not touched.
                FirestoreConversation storedConversation = (FirestoreConversation) frgMain.extras.get(new Long(timestamp));
                if (storedConversation != null) {
                    String storedDetail = storedConversation.historyDetailArrayString;
                    // A stored detail string that is not a JSON array throws JSONException here,
                    // so nothing is saved and emit rethrows the error.
                    JSONArray detailArray = new JSONArray(storedDetail);
                    entry.put("spentTokens", spentTokens);
                    long tokensLeft = AppSession.credits;
                    ((ChatViewModel) chatDataModel.getValue()).setCredits(tokensLeft);
                    entry.put("tokensLeft", tokensLeft);
                    detailArray.put(entry);
                    String historyString = history.toString();
                    String detailString = detailArray.toString();
                    FirestoreConversation conversation = new FirestoreConversation(storedConversation.date, result.model, storedConversation.temperature, storedConversation.length, historyString, detailString);
                    ((ChatViewModel) chatDataModel.getValue()).saveEncryptedConversation(conversation);
                }
            }
        } else {
            // Idle and Failure show dialogs. Any other ChatState shows nothing but still reaches
            // the reset at the end.
            boolean isIdle = input instanceof Idle;
            Context context = this.context;
            WindowManager.BadTokenException dialogError;
            if (isIdle) {
                if (frgMain.lastTimestamp == -1L) {
                    FrgMain.refreshImages(frgMain);
                }
                try {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                    builder.setTitle(R.string.error_title);
                    builder.setMessage(R.string.error_request_failed);
                    builder.setIcon(R.drawable.ic_warning);
                    builder.setPositiveButton(R.string.okay, new DismissClickListener(2));
                    builder.show();
                } catch (WindowManager.BadTokenException e) {
                    dialogError = e;
                }
            } else if (input instanceof Failure) {
                // The no-connection dialog is cancelable and its only button goes to
                // WifiSettingsClickListener. Unlike Idle, it does not refresh images.
                try {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                    builder.setCancelable(true);
                    builder.setTitle(R.string.no_internet_connection);
                    builder.setMessage(R.string.please_check_your_internet_connection_and_try_again);
                    builder.setPositiveButton(R.string.open_wifi_settings, new WifiSettingsClickListener(0, context));
                    builder.show();
                } catch (WindowManager.BadTokenException e) {
                    dialogError = e;
                }
            }
        }
        // These three steps run for every ChatState, so the loading indicator is cleared whether
        // the answer was saved, failed or ignored.
        FrgMain.getVisibilityModel(frgMain).hide();
        ((ChatScreenViewModel) frgMain.chatModel.getValue()).setLoading(false);
        frgMain.animateLayout();
        return Unit.INSTANCE;
    }

    /**
     * Casts obj to the type the kind expects. A value of another type throws ClassCastException,
     * which is rethrown like any other failure. Kinds 4, 5 and 6 delegate to the private methods,
     * and the rest are handled inline. No branch suspends, and every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        try {
            switch (this.kind) {
                case 0:
                    {
                        // Kind 0 receives GptResponseState. Only Success is saved and charged;
                        // LoadingEvent, ClearChatEvent, DismissEvent and FilterAlertEvent touch
                        // only the UI.
                        ChatEvent state = (ChatEvent) obj;
                        // Answer events use the model and temperature carried in the Success, not
                        // the screen's selections. A model other than the two names logs nothing.
                        boolean isSuccess = state instanceof Success;
                        FrgMain frgMain = this.fragment;
                        if (isSuccess) {
                            Success success = (Success) state;
                            String model = success.model;
                            boolean isGpt35 = Intrinsics.areEqual(model, "gpt-3.5-turbo");
                            double temperature = success.temperature;
                            if (isGpt35) {
                                if (temperature == 0.85) {
                                    FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                                    Bundle bundle = new Bundle();
                                    FirebaseUser user = AppSession.getAuth().currentUser;
                                    if (user != null) {
                                        String uid = user.getUid();
                                        bundle.putString("uuid", uid);
                                    }
                                    analytics.logEvent("m_ra_gpt3p5_creative", bundle);
                                } else if (temperature == 0.5) {
                                    FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                                    Bundle bundle = new Bundle();
                                    FirebaseUser user = AppSession.getAuth().currentUser;
                                    if (user != null) {
                                        String uid = user.getUid();
                                        bundle.putString("uuid", uid);
                                    }
                                    analytics.logEvent("m_ra_gpt3p5_balanced", bundle);
                                } else if (temperature == 0.15) {
                                    FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                                    Bundle bundle = new Bundle();
                                    FirebaseUser user = AppSession.getAuth().currentUser;
                                    if (user != null) {
                                        String uid = user.getUid();
                                        bundle.putString("uuid", uid);
                                    }
                                    analytics.logEvent("m_ra_gpt3p5_precise", bundle);
                                }
                            } else if (Intrinsics.areEqual(model, "gpt-4o")) {
                                if (temperature == 0.85) {
                                    FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                                    Bundle bundle = new Bundle();
                                    FirebaseUser user = AppSession.getAuth().currentUser;
                                    if (user != null) {
                                        String uid = user.getUid();
                                        bundle.putString("uuid", uid);
                                    }
                                    analytics.logEvent("m_ra_gpt4_creative", bundle);
                                } else if (temperature == 0.5) {
                                    FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                                    Bundle bundle = new Bundle();
                                    FirebaseUser user = AppSession.getAuth().currentUser;
                                    if (user != null) {
                                        String uid = user.getUid();
                                        bundle.putString("uuid", uid);
                                    }
                                    analytics.logEvent("m_ra_gpt4_balanced", bundle);
                                } else if (temperature == 0.15) {
                                    FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                                    Bundle bundle = new Bundle();
                                    FirebaseUser user = AppSession.getAuth().currentUser;
                                    if (user != null) {
                                        String uid = user.getUid();
                                        bundle.putString("uuid", uid);
                                    }
                                    analytics.logEvent("m_ra_gpt4_precise", bundle);
                                }
                            }
                            // Images appear in the entry only when the answer carries at least one
                            // URL. Then every URL goes into "images" and every UUID into
                            // "imageUUIDs", each in list order. Two URLs a and b with UUIDs u1 and
                            // u2 give images [a, b] and imageUUIDs [u1, u2]. With no URLs, both
                            // keys are absent.
                            JSONObject entry = new JSONObject();
                            ArrayList images = success.imageURLs;
                            if (!images.isEmpty()) {
                                JSONArray imagesArray = new JSONArray();
                                JSONArray imageUuidsArray = new JSONArray();
                                Iterator imageIterator = images.iterator();
                                while (imageIterator.hasNext()) {
                                    imagesArray.put((String) imageIterator.next());
                                }
                                Iterator uuidIterator = success.imageUUIDs.iterator();
                                while (uuidIterator.hasNext()) {
                                    imageUuidsArray.put((String) uuidIterator.next());
                                }
                                entry.put("images", imagesArray);
                                entry.put("imageUUIDs", imageUuidsArray);
                            }
                            entry.put("question", success.question);
                            entry.put("answer", success.answer);
                            long time = success.date;
                            entry.put("timeInMillis", time);
                            // availableTokens is the credit balance before this answer is charged,
                            // so an entry shows both the before and after values.
                            entry.put("availableTokens", AppSession.credits);
                            long timestamp = frgMain.lastTimestamp;
                            Lazy chatDataModel = frgMain.chatDataModel;
                            JSONArray history = success.historyArray;
                            String responseModel = success.model;
                            long spentTokens = success.totalTokens;
                            if (timestamp == -1L) {
                                entry.put("spentTokens", spentTokens);
                                long freeMessages;
                                // a free message is used up first, otherwise the spent tokens are charged
                                if (Intrinsics.areEqual(responseModel, "gpt-3.5-turbo") && (freeMessages = AppSession.trialCount) > 0L) {
                                    ((ChatViewModel) chatDataModel.getValue()).setTrialCount(freeMessages - 1L);
                                    // gpt-3.5-turbo with trialCount 3 and 1000 credits sets
                                    // trialCount to 2 and leaves tokensLeft at 1000. spentTokens
                                    // is still recorded in the entry.
                                    long tokensLeft = AppSession.credits;
                                    ((ChatViewModel) chatDataModel.getValue()).setCredits(tokensLeft);
                                    entry.put("tokensLeft", tokensLeft);
                                } else {
                                    // 1000 credits and 120 spent tokens on gpt-4o give tokensLeft
                                    // 880. Nothing clamps the result, so 50 credits and 120 spent
                                    // give -70.
                                    long tokensLeft = AppSession.credits - spentTokens;
                                    ((ChatViewModel) chatDataModel.getValue()).setCredits(tokensLeft);
                                    entry.put("tokensLeft", tokensLeft);
                                }
                                JSONArray detailArray = new JSONArray();
                                detailArray.put(entry);
                                // As in the Perplexity branch, the answer's date becomes
                                // lastTimestamp and the conversation time, so the next send treats
                                // this conversation as open.
                                frgMain.lastTimestamp = time;
                                ((ChatScreenViewModel) frgMain.chatModel.getValue()).setConversationTime(time);
                                String historyString = history.toString();
                                String detailString = detailArray.toString();
                                FirestoreConversation conversation = new FirestoreConversation(success.date, success.model, success.temperature, success.length, historyString, detailString);
                                ((ChatViewModel) chatDataModel.getValue()).saveEncryptedConversation(conversation);
                            } else {
                                // An open conversation appends to its stored details under the
                                // same charging rule. When the timestamp is missing from extras,
                                // the charge and the save are both skipped, so credits only change
                                // when a record is written.
                                FirestoreConversation storedConversation = (FirestoreConversation) frgMain.extras.get(new Long(timestamp));
                                if (storedConversation != null) {
                                    String storedDetail = storedConversation.historyDetailArrayString;
                                    JSONArray detailArray = new JSONArray(storedDetail);
                                    entry.put("spentTokens", spentTokens);
                                    long freeMessages;
                                    if (Intrinsics.areEqual(responseModel, "gpt-3.5-turbo") && (freeMessages = AppSession.trialCount) > 0L) {
                                        ((ChatViewModel) chatDataModel.getValue()).setTrialCount(freeMessages - 1L);
                                        long tokensLeft = AppSession.credits;
                                        ((ChatViewModel) chatDataModel.getValue()).setCredits(tokensLeft);
                                        entry.put("tokensLeft", tokensLeft);
                                    } else {
                                        long tokensLeft = AppSession.credits - spentTokens;
                                        ((ChatViewModel) chatDataModel.getValue()).setCredits(tokensLeft);
                                        entry.put("tokensLeft", tokensLeft);
                                    }
                                    detailArray.put(entry);
                                    String historyString = history.toString();
                                    String detailString = detailArray.toString();
                                    FirestoreConversation conversation = new FirestoreConversation(storedConversation.date, success.model, storedConversation.temperature, storedConversation.length, historyString, detailString);
                                    ((ChatViewModel) chatDataModel.getValue()).saveEncryptedConversation(conversation);
                                }
                            }
                        } else {
                            // Events other than Success only change the UI. Any other ChatEvent
                            // type falls through to the reset below.
                            boolean isLoadingEvent = state instanceof LoadingEvent;
                            Context context = this.context;
                            WindowManager.BadTokenException dialogError;
                            if (isLoadingEvent) {
                                if (frgMain.lastTimestamp == -1L) {
                                    FrgMain.refreshImages(frgMain);
                                }
                                try {
                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                    builder.setTitle(R.string.error_title);
                                    builder.setMessage(R.string.error_request_failed);
                                    builder.setIcon(R.drawable.ic_warning);
                                    builder.setPositiveButton(R.string.okay, new DismissClickListener(2));
                                    builder.show();
                                } catch (WindowManager.BadTokenException e) {
                                    dialogError = e;
                                }
                            } else if (state instanceof ClearChatEvent) {
                                // ClearChatEvent shows no dialog. Only a screen with no open
                                // conversation refreshes its images.
                                if (frgMain.lastTimestamp == -1L) {
                                    FrgMain.refreshImages(frgMain);
                                }
                            } else if (state instanceof DismissEvent) {
                                // DismissEvent shows the cancelable no-connection dialog. Its
                                // button opens Wi-Fi settings through WifiSettingsClickListener.
                                try {
                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                    builder.setCancelable(true);
                                    builder.setTitle(R.string.no_internet_connection);
                                    builder.setMessage(R.string.please_check_your_internet_connection_and_try_again);
                                    builder.setPositiveButton(R.string.open_wifi_settings, new WifiSettingsClickListener(0, context));
                                    builder.show();
                                } catch (WindowManager.BadTokenException e) {
                                    dialogError = e;
                                }
                            } else if (state instanceof FilterAlertEvent) {
                                // Eleven category lines are built, each from the fragment's
                                // loading text, a space and a localized category name. The first
                                // line takes the text from getLoadingText, and the rest take it
                                // from the loadingText Lazy.
                                String sexual = FrgMain.getLoadingText(frgMain) + " " + ViewHelpers.getString(R.string.moderation_sexual, context);
                                Lazy loadingText = frgMain.loadingText;
                                String hate = (String) loadingText.getValue() + " " + ViewHelpers.getString(R.string.moderation_hate, context);
                                String harassment = (String) loadingText.getValue() + " " + ViewHelpers.getString(R.string.moderation_harassment, context);
                                String selfHarm = (String) loadingText.getValue() + " " + ViewHelpers.getString(R.string.moderation_self_harm, context);
                                String sexualMinors = (String) loadingText.getValue() + " " + ViewHelpers.getString(R.string.moderation_sexual_minors, context);
                                String hateThreatening = (String) loadingText.getValue() + " " + ViewHelpers.getString(R.string.moderation_hate_threatening, context);
                                String violenceGraphic = (String) loadingText.getValue() + " " + ViewHelpers.getString(R.string.moderation_violence_graphic, context);
                                String selfHarmIntent = (String) loadingText.getValue() + " " + ViewHelpers.getString(R.string.moderation_self_harm_intent, context);
                                String selfHarmInstructions = (String) loadingText.getValue() + " " + ViewHelpers.getString(R.string.moderation_self_harm_instructions, context);
                                String harassmentThreatening = (String) loadingText.getValue() + " " + ViewHelpers.getString(R.string.moderation_harassment_threatening, context);
                                String violence = (String) loadingText.getValue() + " " + ViewHelpers.getString(R.string.moderation_violence, context);
                                String category = ((FilterAlertEvent) state).content;
                                String flaggedCategory;
                                // The alert's content picks one of the eleven lines. Matching uses
                                // String.equals, so it is exact and case-sensitive: "Hate" falls
                                // to default. An unknown category gives an empty string, so the
                                // flagged line is only a newline.
                                switch (category) {
                                    case "violence/graphic":
                                        flaggedCategory = violenceGraphic;
                                        break;
                                    case "harassment":
                                        flaggedCategory = harassment;
                                        break;
                                    case "self-harm":
                                        flaggedCategory = selfHarm;
                                        break;
                                    case "harassment/threatening":
                                        flaggedCategory = harassmentThreatening;
                                        break;
                                    case "sexual":
                                        flaggedCategory = sexual;
                                        break;
                                    case "hate":
                                        flaggedCategory = hate;
                                        break;
                                    case "self-harm/instructions":
                                        flaggedCategory = selfHarmInstructions;
                                        break;
                                    case "sexual/minors":
                                        flaggedCategory = sexualMinors;
                                        break;
                                    case "hate/threatening":
                                        flaggedCategory = hateThreatening;
                                        break;
                                    case "self-harm/intent":
                                        flaggedCategory = selfHarmIntent;
                                        break;
                                    case "violence":
                                        flaggedCategory = violence;
                                        break;
                                    default:
                                        flaggedCategory = "";
                                        break;
                                }
                                String warningIntro = ViewHelpers.getString(R.string.moderation_intro, context);
                                String flaggedLine = "\n" + flaggedCategory;
                                String categoriesHeader = "\n\n" + ViewHelpers.getString(R.string.moderation_list_header, context) + "\n";
                                String categories = sexual + "\n" + hate + "\n" + harassment + "\n" + selfHarm + "\n" + sexualMinors + "\n" + hateThreatening + "\n" + violenceGraphic
                                        + "\n" + selfHarmIntent + "\n" + selfHarmInstructions + "\n" + harassmentThreatening + "\n" + violence + "\n";
                                // For content "hate" the message is the intro, a newline and the
                                // hate line, a blank line, the list header and a newline, then all
                                // eleven lines in fixed order, each ending in a newline.
                                String message = warningIntro + flaggedLine + categoriesHeader + categories;
                                try {
                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                    builder.setTitle(R.string.moderation_title);
                                    builder.setMessage(message);
                                    builder.setIcon(R.drawable.ic_warning);
                                    builder.setPositiveButton(R.string.okay, new DismissClickListener(3));
                                    builder.show();
                                } catch (WindowManager.BadTokenException e) {}
                            }
                        }
                        FrgMain.getVisibilityModel(frgMain).hide();
                        ((ChatScreenViewModel) frgMain.chatModel.getValue()).setLoading(false);
                        frgMain.animateLayout();
                        return Unit.INSTANCE;
                    }
                case 1:
                    // A false value does nothing. A true value opens a dialog whose dismiss
                    // listener receives FrgMainCallback and the same BooleanRef instance that is given
                    // to the positive button's SignInClickListener.
                    if ((Boolean) obj) {
                        FrgMain frgMain = this.fragment;
                        // The callback is built before the dialog and is only handed to the
                        // dismiss listener. If show() fails, it is never called.
                        FrgMainCallback callback = new FrgMainCallback(frgMain, 5);
                        Context context = this.context;
                        try {
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                            builder.setTitle(R.string.security_check_title);
                            builder.setMessage(R.string.fraud_alert_message);
                            builder.setIcon(R.drawable.ic_notice);
                            BooleanRef signInChosen = new BooleanRef();
                            builder.setPositiveButton(R.string.fraud_alert_new_chat, new SignInClickListener(signInChosen, 1));
                            builder.setOnDismissListener(new ActionResultDismissListener(callback, signInChosen, 4));
                            // A BadTokenException from show() is swallowed, so that value leads to
                            // no dialog and no dismiss callback.
                            builder.show();
                        } catch (WindowManager.BadTokenException e) {}
                    }
                    return Unit.INSTANCE;
                case 2:
                    // A false value does nothing. True shows a dialog with the official-app link.
                    if ((Boolean) obj) {
                        FrgMain frgMain = this.fragment;
                        FrgMainLazyInit onDismiss = new FrgMainLazyInit(frgMain, 10);
                        Context context = this.context;
                        try {
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                            builder.setIcon(R.drawable.ic_link);
                            builder.setTitle(R.string.official_app_title);
                            View view = LayoutInflater.from(context).inflate(R.layout.dialog_link, null, false);
                            // The text view is looked up by id. If it is absent, the dialog still
                            // shows, without the link text. If it is present, the cast requires it
                            // to be a MaterialTextView.
                            TextView textView = (MaterialTextView) view.findViewById(R.id.dialog_link_text);
                            if (textView != null) {
                                String text = context.getResources().getString(R.string.official_app_url);
                                textView.setText(text);
                            }
                            builder.setView(view);
                            // The positive button opens the link through OpenUrlClickListener, and
                            // the negative button goes to DismissClickListener. Closing the dialog
                            // by any route runs the ActionDismissListener holding the
                            // FrgMainLazyInit built above.
                            builder.setPositiveButton(R.string.official_app_open, new OpenUrlClickListener(context));
                            DismissClickListener dismissListener = new DismissClickListener(4);
                            builder.setNegativeButton(R.string.not_now, dismissListener);
                            builder.setOnDismissListener(new ActionDismissListener(onDismiss, 2));
                            builder.show();
                        } catch (WindowManager.BadTokenException e) {}
                    }
                    return Unit.INSTANCE;
                // Kind 3 starts a Perplexity request for AuthSuccess, posting directly to the chat
                // completion endpoint with no moderation step. It handles Loading like the other
                // request paths.
                case 3:
                    {
                        AuthResult authResult = (AuthResult) obj;
                        boolean isSuccess = authResult instanceof AuthSuccess;
                        Context context = this.context;
                        FrgMain frgMain = this.fragment;
                        if (isSuccess) {
                            FragmentMainBinding binding = frgMain.getBinding();
                            String auth = ((AuthSuccess) authResult).auth;
                            String prompt = String.valueOf(binding.inputEditText.getText());
                            JSONArray historyArray;
                            if (frgMain.lastTimestamp == -1L) {
                                historyArray = new JSONArray();
                            } else {
                                Map conversations = frgMain.extras;
                                long timestamp = frgMain.lastTimestamp;
                                FirestoreConversation conversation = (FirestoreConversation) conversations.get(new Long(timestamp));
                                String history;
                                if (conversation == null || (history = conversation.historyArrayString) == null) {
                                    history = "[]";
                                }
                                historyArray = new JSONArray(history);
                            }
                            long modelTimestamp = frgMain.lastTimestamp;
                            String model;
                            FirestoreConversation modelConversation;
                            // The model comes from the open conversation when it has a stored one,
                            // and otherwise is "llama-3-sonar-large-32k-online". Unlike the GPT
                            // path, no stored name is remapped.
                            if (modelTimestamp == -1L || (modelConversation = (FirestoreConversation) frgMain.extras.get(new Long(modelTimestamp))) == null || (model = modelConversation.model) == null) {
                                model = "llama-3-sonar-large-32k-online";
                            }
                            long temperatureTimestamp = frgMain.lastTimestamp;
                            double temperature;
                            if (temperatureTimestamp == -1L) {
                                int selectedTemperature = frgMain.selectedTemperatureId;
                                if (selectedTemperature != R.id.logical) {
                                    if (selectedTemperature == R.id.most_creative) {
                                        temperature = 0.85;
                                    } else if (selectedTemperature == R.id.precise) {
                                        temperature = 0.15;
                                    } else {
                                        temperature = 0.5;
                                    }
                                } else {
                                    temperature = 0.5;
                                }
                            } else {
                                // As in the Gemini path, a missing conversation gives 0.0. That
                                // value is sent as top_p and logs no event.
                                FirestoreConversation storedConversation = (FirestoreConversation) frgMain.extras.get(new Long(temperatureTimestamp));
                                if (storedConversation != null) {
                                    temperature = storedConversation.temperature;
                                } else {
                                    temperature = 0.0;
                                }
                            }
                            // The length does not appear in the request body. It is only passed to
                            // ChatResponseHandler with the other settings.
                            long lengthTimestamp = frgMain.lastTimestamp;
                            String responseLength;
                            if (lengthTimestamp == -1L) {
                                int selectedLength = frgMain.selectedLengthId;
                                // Only segment_buttons_1 and segment_buttons_3 change the result.
                                // Any other id, segment_buttons_2 included, gives "normal".
                                if (selectedLength == R.id.segment_buttons_1) {
                                    responseLength = "long";
                                } else if (selectedLength != R.id.segment_buttons_2 && selectedLength == R.id.segment_buttons_3) {
                                    responseLength = "short";
                                } else {
                                    responseLength = "normal";
                                }
                            } else {
                                FirestoreConversation storedConversation = (FirestoreConversation) frgMain.extras.get(new Long(lengthTimestamp));
                                if (storedConversation != null) {
                                    responseLength = storedConversation.length;
                                    if (responseLength == null) {
                                        responseLength = "normal";
                                    }
                                } else {
                                    responseLength = "normal";
                                }
                            }
                            // Send events for this path use the perplexity names and the same
                            // three exact temperature values.
                            if (temperature == 0.85) {
                                FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                                Bundle bundle = new Bundle();
                                FirebaseUser user = AppSession.getAuth().currentUser;
                                if (user != null) {
                                    String uid = user.getUid();
                                    bundle.putString("uuid", uid);
                                }
                                analytics.logEvent("m_sq_perplexity_creative", bundle);
                            } else if (temperature == 0.5) {
                                FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                                Bundle bundle = new Bundle();
                                FirebaseUser user = AppSession.getAuth().currentUser;
                                if (user != null) {
                                    String uid = user.getUid();
                                    bundle.putString("uuid", uid);
                                }
                                analytics.logEvent("m_sq_perplexity_balanced", bundle);
                            } else if (temperature == 0.15) {
                                FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                                Bundle bundle = new Bundle();
                                FirebaseUser user = AppSession.getAuth().currentUser;
                                if (user != null) {
                                    String uid = user.getUid();
                                    bundle.putString("uuid", uid);
                                }
                                analytics.logEvent("m_sq_perplexity_precise", bundle);
                            }
                            PerplexityViewModel viewModel = (PerplexityViewModel) frgMain.perplexityModel.getValue();
                            // The history is serialized and parsed again to get a separate array.
                            // Appending the system and user messages therefore leaves historyArray
                            // unchanged, and the handler receives that history and userMessage
                            // separately.
                            String historyString = historyArray.toString();
                            JSONArray messages = new JSONArray(historyString);
                            // a new conversation starts with the system prompt
                            if (messages.length() == 0) {
                                JSONObject systemMessage = new JSONObject();
                                systemMessage.put("role", "system");
                                String systemPrompt = context.getResources().getString(R.string.system_SystemPromptIntro);
                                systemMessage.put("content", systemPrompt);
                                messages.put(systemMessage);
                            }
                            // A new conversation with prompt "Hi" sends messages [system intro,
                            // user "Hi"], while the historyArray passed to the handler stays [].
                            JSONObject userMessage = new JSONObject();
                            userMessage.put("role", "user");
                            userMessage.put("content", prompt);
                            messages.put(userMessage);
                            JSONObject requestBody = new JSONObject();
                            requestBody.put("model", model);
                            // The chosen temperature is sent under top_p, so 0.85, 0.5 or 0.15
                            // from the screen becomes the nucleus sampling cutoff. The body has no
                            // temperature field.
                            requestBody.put("top_p", temperature);
                            requestBody.put("messages", messages);
                            // Three headers are sent: a JSON content type, a JSON accept, and the
                            // bearer token built from the AuthSuccess value.
                            Pair[] headers = new Pair[3];
                            headers[0] = new Pair("content-type", "application/json");
                            headers[1] = new Pair("accept", "application/json");
                            String bearer = "Bearer ".concat(auth);
                            headers[2] = new Pair("Authorization", bearer);
                            HashMap headerMap = MapsKt.hashMapOf(headers);
                            // Unlike the GPT path, which keeps its request in pendingCall, this
                            // path does not store the value returned by addRequest.
                            NetworkHelper.addRequest(context, "https://api.perplexity.ai/chat/completions", requestBody, headerMap,
                                    new ChatResponseHandler(historyArray, userMessage, viewModel, model, temperature, responseLength, prompt));
                            FrgMain.reloadConversation(frgMain);
                        } else if (authResult instanceof Loading) {
                            // Same failure handling as the other request paths. Images refresh
                            // only when no conversation is open, then the visibility and loading
                            // state are reset.
                            if (frgMain.lastTimestamp == -1L) {
                                FrgMain.refreshImages(frgMain);
                            }
                            try {
                                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                builder.setTitle(R.string.error_title);
                                builder.setMessage(R.string.error_request_failed);
                                builder.setIcon(R.drawable.ic_warning);
                                builder.setPositiveButton(R.string.okay, new DismissClickListener(2));
                                builder.show();
                            } catch (WindowManager.BadTokenException e) {}
                            ((VisibilityViewModel) frgMain.visibilityModel.getValue()).hide();
                            ((ChatScreenViewModel) frgMain.chatModel.getValue()).setLoading(false);
                        }
                        frgMain.animateLayout();
                        return Unit.INSTANCE;
                    }
                // Kinds 4 to 6 delegate to the private methods, which follow the same casting and
                // reset rules as the inline cases.
                case 4:
                    return sendGeminiQuery(continuation, obj);
                case 5:
                    return sendGptQuery(continuation, obj);
                case 6:
                    return handlePerplexityResponse(continuation, obj);
                // Every kind outside 0 to 6 lands here and treats obj as a ChatUiState.
                // ChatSuccess is logged with gemini event names, charged and saved. Empty shows
                // the request-failed dialog, ChatLoading refreshes images, and ShowFilterAlert
                // shows the moderation warning.
                default:
                    {
                        ChatUiState uiState = (ChatUiState) obj;
                        boolean isSuccess = uiState instanceof ChatSuccess;
                        FrgMain frgMain = this.fragment;
                        if (isSuccess) {
                            ChatSuccess chatSuccess = (ChatSuccess) uiState;
                            double temperature = chatSuccess.temperature;
                            // As in the other answer branches, only the three exact temperatures
                            // log an event, with the uid added when a user is signed in.
                            if (temperature == 0.85) {
                                FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                                Bundle bundle = new Bundle();
                                FirebaseUser user = AppSession.getAuth().currentUser;
                                if (user != null) {
                                    String uid = user.getUid();
                                    bundle.putString("uuid", uid);
                                }
                                analytics.logEvent("m_ra_gemini_pro_creative", bundle);
                            } else if (temperature == 0.5) {
                                FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                                Bundle bundle = new Bundle();
                                FirebaseUser user = AppSession.getAuth().currentUser;
                                if (user != null) {
                                    String uid = user.getUid();
                                    bundle.putString("uuid", uid);
                                }
                                analytics.logEvent("m_ra_gemini_pro_balanced", bundle);
                            } else if (temperature == 0.15) {
                                FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                                Bundle bundle = new Bundle();
                                FirebaseUser user = AppSession.getAuth().currentUser;
                                if (user != null) {
                                    String uid = user.getUid();
                                    bundle.putString("uuid", uid);
                                }
                                analytics.logEvent("m_ra_gemini_pro_precise", bundle);
                            }
                            JSONObject entry = new JSONObject();
                            entry.put("question", chatSuccess.question);
                            entry.put("answer", chatSuccess.answer);
                            long time = chatSuccess.date;
                            entry.put("timeInMillis", time);
                            entry.put("availableTokens", AppSession.credits);
                            long timestamp = frgMain.lastTimestamp;
                            Lazy chatDataModel = frgMain.chatDataModel;
                            JSONArray history = chatSuccess.historyArray;
                            String responseModel = chatSuccess.model;
                            long spentTokens = chatSuccess.totalTokens;
                            if (timestamp == -1L) {
                                entry.put("spentTokens", spentTokens);
                                long freeMessages;
                                // The free-message rule here tests "gemini-1.5-flash-latest", the
                                // model name the Gemini send path passes. Any other model is
                                // charged. trialCount 1 becomes 0 and credits stay the same. A
                                // later answer with 800 credits and 60 spent then leaves 740.
                                if (Intrinsics.areEqual(responseModel, "gemini-1.5-flash-latest") && (freeMessages = AppSession.trialCount) > 0L) {
                                    ((ChatViewModel) chatDataModel.getValue()).setTrialCount(freeMessages - 1L);
                                    long tokensLeft = AppSession.credits;
                                    ((ChatViewModel) chatDataModel.getValue()).setCredits(tokensLeft);
                                    entry.put("tokensLeft", tokensLeft);
                                } else {
                                    long tokensLeft = AppSession.credits - spentTokens;
                                    ((ChatViewModel) chatDataModel.getValue()).setCredits(tokensLeft);
                                    entry.put("tokensLeft", tokensLeft);
                                }
                                JSONArray detailArray = new JSONArray();
                                detailArray.put(entry);
                                // The first answer opens the conversation. Its date becomes
                                // lastTimestamp and the key its record is saved under.
                                frgMain.lastTimestamp = time;
                                ((ChatScreenViewModel) frgMain.chatModel.getValue()).setConversationTime(time);
                                String historyString = history.toString();
                                String detailString = detailArray.toString();
                                FirestoreConversation conversation = new FirestoreConversation(chatSuccess.date, chatSuccess.model, chatSuccess.temperature, chatSuccess.length, historyString, detailString);
                                ((ChatViewModel) chatDataModel.getValue()).saveEncryptedConversation(conversation);
                            } else {
                                // An open conversation appends to its stored details with the same
                                // charging rule. Date, temperature and length stay as stored, and
                                // a missing record skips both the charge and the save.
                                FirestoreConversation storedConversation = (FirestoreConversation) frgMain.extras.get(new Long(timestamp));
                                if (storedConversation != null) {
                                    String storedDetail = storedConversation.historyDetailArrayString;
                                    JSONArray detailArray = new JSONArray(storedDetail);
                                    entry.put("spentTokens", spentTokens);
                                    long freeMessages;
                                    if (Intrinsics.areEqual(responseModel, "gemini-1.5-flash-latest") && (freeMessages = AppSession.trialCount) > 0L) {
                                        ((ChatViewModel) chatDataModel.getValue()).setTrialCount(freeMessages - 1L);
                                        long tokensLeft = AppSession.credits;
                                        ((ChatViewModel) chatDataModel.getValue()).setCredits(tokensLeft);
                                        entry.put("tokensLeft", tokensLeft);
                                    } else {
                                        long tokensLeft = AppSession.credits - spentTokens;
                                        ((ChatViewModel) chatDataModel.getValue()).setCredits(tokensLeft);
                                        entry.put("tokensLeft", tokensLeft);
                                    }
                                    detailArray.put(entry);
                                    String historyString = history.toString();
                                    String detailString = detailArray.toString();
                                    FirestoreConversation conversation = new FirestoreConversation(storedConversation.date, chatSuccess.model, storedConversation.temperature, storedConversation.length, historyString, detailString);
                                    ((ChatViewModel) chatDataModel.getValue()).saveEncryptedConversation(conversation);
                                }
                            }
                        } else {
                            // Empty, ChatLoading and ShowFilterAlert are the only states with UI
                            // effects here. Other states reach the reset unchanged.
                            boolean isEmpty = uiState instanceof Empty;
                            Context context = this.context;
                            WindowManager.BadTokenException dialogError;
                            if (isEmpty) {
                                if (frgMain.lastTimestamp == -1L) {
                                    FrgMain.refreshImages(frgMain);
                                }
                                try {
                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                    builder.setTitle(R.string.error_title);
                                    builder.setMessage(R.string.error_request_failed);
                                    builder.setIcon(R.drawable.ic_warning);
                                    builder.setPositiveButton(R.string.okay, new DismissClickListener(2));
                                    builder.show();
                                } catch (WindowManager.BadTokenException e) {
                                    dialogError = e;
                                }
                            } else if (uiState instanceof ChatLoading) {
                                // ChatLoading shows no dialog; it only refreshes images when no
                                // conversation is open.
                                if (frgMain.lastTimestamp == -1L) {
                                    FrgMain.refreshImages(frgMain);
                                }
                            } else if (uiState instanceof ShowFilterAlert) {
                                // Only four category lines are listed here, in the order
                                // harassment, hate, sexual and self-harm. The flagged line is the
                                // alert's message text as given, not a category looked up by a
                                // switch.
                                String harassment = FrgMain.getLoadingText(frgMain) + " " + ViewHelpers.getString(R.string.moderation_harassment, context);
                                Lazy loadingText = frgMain.loadingText;
                                String hate = (String) loadingText.getValue() + " " + ViewHelpers.getString(R.string.moderation_hate, context);
                                String sexual = (String) loadingText.getValue() + " " + ViewHelpers.getString(R.string.moderation_sexual, context);
                                String selfHarm = (String) loadingText.getValue() + " " + ViewHelpers.getString(R.string.moderation_self_harm, context);
                                String warningIntro = ViewHelpers.getString(R.string.moderation_intro, context);
                                String flaggedLine = "\n" + ((ShowFilterAlert) uiState).message;
                                String categoriesHeader = "\n\n" + ViewHelpers.getString(R.string.moderation_list_header, context) + "\n";
                                String categories = harassment + "\n" + hate + "\n" + sexual + "\n" + selfHarm + "\n";
                                // For message "x" the dialog text is the intro, a newline and "x",
                                // a blank line, the header and a newline, then the four lines,
                                // each ending in a newline.
                                String message = warningIntro + flaggedLine + categoriesHeader + categories;
                                try {
                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                    builder.setTitle(R.string.moderation_title);
                                    builder.setMessage(message);
                                    builder.setIcon(R.drawable.ic_warning);
                                    builder.setPositiveButton(R.string.okay, new DismissClickListener(3));
                                    builder.show();
                                } catch (WindowManager.BadTokenException e) {
                                    dialogError = e;
                                }
                            }
                        }
                        // These three steps run for every ChatUiState, so loading ends whether the
                        // answer was saved, failed or ignored.
                        FrgMain.getVisibilityModel(frgMain).hide();
                        ((ChatScreenViewModel) frgMain.chatModel.getValue()).setLoading(false);
                        frgMain.animateLayout();
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves emit as it is. The throw keyword is here only
            // because the helper's return type lets the call stand as an expression; the helper
            // itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions from emit without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so there is no runtime check and the original
        // throwable is thrown unchanged, with its type and stack trace.
        throw (T) thrown;
    }
}
