/*
 * Implements the chat screen's one-argument callbacks as a single Kotlin Function1 whose behaviour
 * is picked by the integer type fixed at construction. Types 0 to 4 act on a conversation entry: a
 * token usage dialog for an answer, copying a question, answer or whole exchange to the clipboard,
 * or sending the exchange through a share chooser. Type 5, type 6 and every other value record a
 * picked option id on FrgMain and relabel the matching button in its binding. Every branch returns
 * Unit.INSTANCE, and any Throwable raised inside invoke reaches the caller unchanged through
 * sneakyThrow.
 */
package app.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrodor.oakai.FrgMain;
import com.zalrodor.oakai.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.json.JSONArray;

import app.auth.DismissClickListener;
import app.auth.NetworkHelper;
import app.databinding.FragmentMainBinding;
import app.chat2.HistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** One-argument callbacks of the main chat screen, selected by {@code type}. */
public final class ChatActionHandler extends Lambda implements Function1 {
    /**
     * Selects the branch of invoke: 0 token dialog, 1 copy question, 2 copy answer, 3 copy
     * exchange, 4 share exchange, 5 model, 6 temperature; any other value falls to the length
     * branch.
     */
    public final int type;
    public final Context context;
    public final FrgMain frgMain;

    /**
     * Both constructors store the same three fields and pass arity 1 to Lambda; they differ only
     * in argument order.
     */
    public ChatActionHandler(Context context, FrgMain frgMain, int i) {
        super(1);
        this.type = i;
        this.context = context;
        this.frgMain = frgMain;
    }

    public ChatActionHandler(FrgMain frgMain, Context context, int i) {
        super(1);
        this.type = i;
        this.frgMain = frgMain;
        this.context = context;
    }

    /**
     * The argument's expected type depends on type: a Number index for 0, a String for 1 and 2, a
     * HistoryItem for 3 and 4, and an Integer id otherwise; a wrong type fails with
     * ClassCastException, which is rethrown.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            FrgMain frgMain = this.frgMain;
            Context context = this.context;
            switch (this.type) {
                case 0: {
                    // Shows the tokens spent on the answer at the given index.
                    int index = ((Number) obj).intValue();
                    // The open conversation is looked up by lastTimestamp boxed as a Long, so the
                    // map keys must be Longs to match; when no entry exists, no dialog is shown
                    // and no analytics event is logged.
                    FirestoreConversation conversation = (FirestoreConversation) frgMain.extras.get(Long.valueOf(frgMain.lastTimestamp));
                    if (conversation != null) {
                        // getJSONObject throws JSONException for an index outside the detail
                        // array, and getLong throws when spentTokens is missing; either ends
                        // invoke through the outer catch before any dialog appears.
                        JSONArray detailArray = new JSONArray(conversation.historyDetailArrayString);
                        long spentTokens = detailArray.getJSONObject(index).getLong("spentTokens");
                        Intrinsics.checkNotNullParameter(context, "context");
                        String string = context.getResources().getString(R.string.spent_tokens);
                        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(this)");
                        String spentText = string + ": " + spentTokens;
                        // ttsTokens is optional and reads as 0 when absent, so an entry holding
                        // only spentTokens 120 yields the spent label followed by ": 120", a
                        // newline, then the TTS label followed by ": 0".
                        long ttsTokens = detailArray.getJSONObject(index).optLong("ttsTokens", 0L);
                        String string2 = context.getResources().getString(R.string.tts_tokens);
                        Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getString(this)");
                        String ttsText = string2 + ": " + ttsTokens;
                        String message = spentText + "\n" + ttsText;
                        Intrinsics.checkNotNullParameter(message, "message");
                        // BadTokenException is raised when the context's window token is no longer
                        // valid; it is swallowed so the analytics event below is still logged.
                        try {
                            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
                            alertDialogBuilder.setTitle(R.string.token_usage_title);
                            alertDialogBuilder.setMessage(message);
                            alertDialogBuilder.setIcon(R.drawable.ic_tokens);
                            alertDialogBuilder.setPositiveButton(R.string.okay, new DismissClickListener(1));
                            alertDialogBuilder.show();
                        } catch (WindowManager.BadTokenException ignored) {
                        }
                        // The event is logged after every attempt to show the dialog, whether or
                        // not the dialog appeared.
                        FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                        Bundle bundle = new Bundle();
                        FirebaseUser authUser = FirebaseAuth.getInstance().getCurrentUser();
                        // "uuid" is only put into the bundle when a session user exists.
                        if (authUser != null) {
                            String uid = authUser.getUid();
                            Intrinsics.checkNotNullExpressionValue(uid, "it.uid");
                            bundle.putString("uuid", uid);
                        }
                        analytics.logEvent("m_c_credit_balance", bundle);
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    // A null question fails checkNotNullParameter before the clipboard is touched.
                    String question = (String) obj;
                    Intrinsics.checkNotNullParameter(question, "question");
                    // The clip replaces the current primary clip, and the toast is shown only
                    // after setPrimaryClip returns.
                    ClipData questionClip = ClipData.newPlainText("Question from User", question);
                    ((ClipboardManager) frgMain.clipboard.getValue()).setPrimaryClip(questionClip);
                    Toast.makeText(context, R.string.question_copied, Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
                case 2: {
                    String answer = (String) obj;
                    Intrinsics.checkNotNullParameter(answer, "answer");
                    // Same steps as the question branch, with a different clip label and toast
                    // text.
                    ClipData answerClip = ClipData.newPlainText("Answer from Oak AI", answer);
                    ((ClipboardManager) frgMain.clipboard.getValue()).setPrimaryClip(answerClip);
                    Toast.makeText(context, R.string.answer_copied, Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
                case 3: {
                    HistoryItem data = (HistoryItem) obj;
                    Intrinsics.checkNotNullParameter(data, "data");
                    Intrinsics.checkNotNullParameter(context, "context");
                    String string = context.getResources().getString(R.string.share_header);
                    Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(this)");
                    // The text is the header line, the question, a blank line, the
                    // model-and-temperature line, the answer, a blank line and the date-and-time
                    // line; for question "Hi" and answer "Hello" the second and fifth lines are
                    // "Hi" and "Hello".
                    String shareText = new StringBuilder(String.valueOf(string)).append("\n").append(data.question).append("\n\n").append(data.modelNTemp).append("\n").append(data.answer).append("\n\n").append(data.dateNTime).toString();
                    String label = context.getResources().getString(R.string.app_name);
                    Intrinsics.checkNotNullExpressionValue(label, "context.resources.getString(this)");
                    // The app name string serves as the clip label.
                    ClipData shareClip = ClipData.newPlainText(label, shareText);
                    ((ClipboardManager) frgMain.clipboard.getValue()).setPrimaryClip(shareClip);
                    Toast.makeText(context, R.string.exchange_copied, Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
                case 4: {
                    HistoryItem data = (HistoryItem) obj;
                    Intrinsics.checkNotNullParameter(data, "data");
                    Intrinsics.checkNotNullParameter(context, "context");
                    String string = context.getResources().getString(R.string.share_header);
                    Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(this)");
                    // Builds the same text as the copy branch, so a change to that layout has to
                    // be made in both places.
                    String shareText = new StringBuilder(String.valueOf(string)).append("\n").append(data.question).append("\n\n").append(data.modelNTemp).append("\n").append(data.answer).append("\n\n").append(data.dateNTime).toString();
                    // An ACTION_SEND intent of type text/plain wrapped in a chooser lets the user
                    // pick the receiving app; startActivity is called on the fragment, which must
                    // be attached to a host.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    intent.setType("text/plain");
                    String chooserTitle = context.getResources().getString(R.string.app_name);
                    Intrinsics.checkNotNullExpressionValue(chooserTitle, "context.resources.getString(this)");
                    frgMain.startActivity(Intent.createChooser(intent, chooserTitle));
                    return Unit.INSTANCE;
                }
                case 5: {
                    // Updates the add button and image row for the selected mode.
                    Integer it = (Integer) obj;
                    FragmentMainBinding binding = frgMain.getBinding();
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // The raw id is saved before the branches run, so an id matching none of the
                    // three still replaces the stored model selection.
                    frgMain.selectedModelId = it;
                    int itemId = it;
                    if (itemId == R.id.gpt4o) {
                        TextView modelButton = binding.modelButton;
                        Intrinsics.checkNotNullParameter(context, "context");
                        String string = context.getResources().getString(R.string.model_gpt4o);
                        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(this)");
                        modelButton.setText(string);
                        binding.modelButton.setIconResource(R.drawable.ic_model_gpt4o);
                        String labelText = context.getResources().getString(R.string.hint_gpt);
                        Intrinsics.checkNotNullExpressionValue(labelText, "context.resources.getString(this)");
                        binding.addLabel.setText(labelText);
                        View addImageButton = binding.addImageButton;
                        Intrinsics.checkNotNullExpressionValue(addImageButton, "addImageButton");
                        // Visibility changes and the fade-in starts only when the button is not
                        // already visible, so picking this model again does not replay the
                        // animation.
                        if (addImageButton.getVisibility() != View.VISIBLE) {
                            addImageButton.setVisibility(View.VISIBLE);
                            addImageButton.startAnimation(AnimationUtils.loadAnimation(addImageButton.getContext(), R.anim.fade_in_mic));
                        }
                    } else if (it.intValue() == R.id.gpt3p5) {
                        TextView modelButton = binding.modelButton;
                        Intrinsics.checkNotNullParameter(context, "context");
                        String string = context.getResources().getString(R.string.model_gpt35);
                        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(this)");
                        modelButton.setText(string);
                        binding.modelButton.setIconResource(R.drawable.ic_model_gpt35);
                        String labelText = context.getResources().getString(R.string.hint_gpt);
                        Intrinsics.checkNotNullExpressionValue(labelText, "context.resources.getString(this)");
                        binding.addLabel.setText(labelText);
                        View addImageButton = binding.addImageButton;
                        Intrinsics.checkNotNullExpressionValue(addImageButton, "addImageButton");
                        if (addImageButton.getVisibility() != View.GONE) {
                            addImageButton.setVisibility(View.GONE);
                            addImageButton.startAnimation(AnimationUtils.loadAnimation(addImageButton.getContext(), R.anim.fade_out_mic));
                        }
                        // Hiding the add-image button also clears the picked image URIs and
                        // redraws the picked-image row, so no picked images remain after switching
                        // to this model.
                        frgMain.getUriList().clear();
                        frgMain.refreshSelectedImages();
                    } else if (it.intValue() == R.id.gemini_pro) {
                        TextView modelButton = binding.modelButton;
                        Intrinsics.checkNotNullParameter(context, "context");
                        String string = context.getResources().getString(R.string.model_gemini);
                        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(this)");
                        modelButton.setText(string);
                        binding.modelButton.setIconResource(R.drawable.ic_model_gemini);
                        String labelText = context.getResources().getString(R.string.hint_gemini);
                        Intrinsics.checkNotNullExpressionValue(labelText, "context.resources.getString(this)");
                        binding.addLabel.setText(labelText);
                        View addImageButton = binding.addImageButton;
                        Intrinsics.checkNotNullExpressionValue(addImageButton, "addImageButton");
                        // Same hiding and clearing as the previous branch, with this model's
                        // label, icon and hint.
                        if (addImageButton.getVisibility() != View.GONE) {
                            addImageButton.setVisibility(View.GONE);
                            addImageButton.startAnimation(AnimationUtils.loadAnimation(addImageButton.getContext(), R.anim.fade_out_mic));
                        }
                        frgMain.getUriList().clear();
                        frgMain.refreshSelectedImages();
                    }
                    // Runs for every id, including one that matched no branch.
                    frgMain.animateLayout();
                    return Unit.INSTANCE;
                }
                case 6: {
                    Integer it = (Integer) obj;
                    FragmentMainBinding binding = frgMain.getBinding();
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // The temperature id is saved first and only cameraButton's text and icon
                    // change; an unknown id is saved with no visible change.
                    frgMain.selectedTemperatureId = it;
                    int itemId = it;
                    if (itemId == R.id.most_creative) {
                        TextView cameraButton = binding.cameraButton;
                        Intrinsics.checkNotNullParameter(context, "context");
                        String string = context.getResources().getString(R.string.temperature_creative);
                        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(this)");
                        cameraButton.setText(string);
                        binding.cameraButton.setIconResource(R.drawable.ic_temp_creative);
                    } else if (it.intValue() == R.id.logical) {
                        TextView cameraButton = binding.cameraButton;
                        Intrinsics.checkNotNullParameter(context, "context");
                        String string = context.getResources().getString(R.string.temperature_balanced);
                        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(this)");
                        cameraButton.setText(string);
                        binding.cameraButton.setIconResource(R.drawable.ic_temp_balanced);
                    } else if (it.intValue() == R.id.precise) {
                        TextView cameraButton = binding.cameraButton;
                        Intrinsics.checkNotNullParameter(context, "context");
                        String string = context.getResources().getString(R.string.temperature_precise);
                        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(this)");
                        cameraButton.setText(string);
                        binding.cameraButton.setIconResource(R.drawable.ic_temp_precise);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    Integer it = (Integer) obj;
                    FragmentMainBinding binding = frgMain.getBinding();
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // The id is stored in selectedLengthId even when no branch below matches it.
                    frgMain.selectedLengthId = it;
                    int itemId = it;
                    // The segment ids map in reverse order: segment_buttons_3 gives the short
                    // length, segment_buttons_2 normal and segment_buttons_1 long; each sets both
                    // text and icon of galleryButton.
                    if (itemId == R.id.segment_buttons_3) {
                        TextView galleryButton = binding.galleryButton;
                        Intrinsics.checkNotNullParameter(context, "context");
                        String string = context.getResources().getString(R.string.length_short);
                        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(this)");
                        galleryButton.setText(string);
                        binding.galleryButton.setIconResource(R.drawable.ic_length_short);
                    } else if (it.intValue() == R.id.segment_buttons_2) {
                        TextView galleryButton = binding.galleryButton;
                        Intrinsics.checkNotNullParameter(context, "context");
                        String string = context.getResources().getString(R.string.length_normal);
                        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(this)");
                        galleryButton.setText(string);
                        binding.galleryButton.setIconResource(R.drawable.ic_length_normal);
                    } else if (it.intValue() == R.id.segment_buttons_1) {
                        TextView galleryButton = binding.galleryButton;
                        Intrinsics.checkNotNullParameter(context, "context");
                        String string = context.getResources().getString(R.string.length_long);
                        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(this)");
                        galleryButton.setText(string);
                        binding.galleryButton.setIconResource(R.drawable.ic_length_long);
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, a checked JSONException included, is rethrown unchanged;
            // sneakyThrow's return type only lets this line compile as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter T is erased at runtime, so no check happens and the
        // original Throwable is thrown as is, even a checked exception that invoke does not
        // declare.
        throw (T) thrown;
    }
}
