/*
 * Bundles eight two-argument callbacks for the FrgMain chat screen into one Kotlin Lambda, and the
 * integer kind fixed at construction picks the body that invoke runs. Kind 0 takes a message index
 * and answer text and starts a coroutine. Every other kind takes a Context and an Activity. Kind 2
 * builds the message list through kind 1, then restores the model, temperature and length controls
 * from saved settings and stores the chosen option ids on the fragment, which kind 6 later reads
 * to label and send a question. Kind 4 wires click listeners, kind 5 starts observers and
 * collectors, kinds 3 and 7 hide and show the keyboard, and the default starts speech input; each
 * returns Unit.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrodor.oakai.FrgMain;
import com.zalrodor.oakai.ChatLayoutManager;
import com.zalrodor.oakai.R;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.chat2.ChatMessageDelegate;
import app.chat2.UriItemActionDelegate;
import app.chat2.UriItemDelegate;
import app.auth.ActionResultDismissListener;
import app.auth.AppPreferences;
import app.auth.SignInClickListener;
import core.ClickHandler;
import app.core.DispatchLambda;
import app.core.DispatchLambda2;
import app.databinding.FragmentMainBinding;
import errors.UploadFailureListener;
import focus.FocusChangeListener;
import listeners.PausedListener;
import media.ImageLoader;
import tasks.OnSuccessAdapter;
import upload.UploadSuccessHandler;
import app.chat4.AuthSuccess;
import app.chat4.CallbackHolder;
import app.chat4.ChatScreenViewModel;
import app.chat4.ChatViewModel;
import app.chat4.CompletionListener;
import app.chat4.EmptyCancelListener;
import app.chat4.FailureHandler;
import app.chat4.ImageStorageViewModel;
import app.chat4.ProductAuthCallback;
import app.chat4.VisibilityViewModel;
import app.session.AppSession;
import kotlin.io.CloseableKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Ref.BooleanRef;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Arity 2 goes to Lambda because invoke always takes two arguments. What they mean depends on
 * kind, so a caller must pass the argument types that kind's case casts to, or invoke throws
 * ClassCastException.
 */
public final class ChatFragmentAction extends Lambda implements Function2 {
    /**
     * Chooses the case in invoke. Any value outside 0 to 7, negative values included, falls to the
     * default speech-input case rather than failing.
     */
    public final int kind;
    /**
     * Every case reads and updates this fragment, and it is handed on to the nested listeners and
     * collectors each case builds.
     */
    public final FrgMain fragment;

    public ChatFragmentAction(FrgMain viewFragment, int discriminator) {
        // super(2) records the arity that Lambda reports for a two-argument function.
        super(2);
        // The discriminator is stored as given, with no range check; see the default case for
        // out-of-range values.
        this.kind = discriminator;
        this.fragment = viewFragment;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The whole switch sits in one try because openInputStream in case 6 throws a checked
        // exception that invoke cannot declare. The catch hands it, and any other Throwable, to
        // rethrow unchanged.
        try {
            // One Unit instance is returned by every case, which is what a Kotlin caller of a
            // Unit-returning Function2 expects.
            Unit result = Unit.INSTANCE;
            FrgMain _frg = this.fragment;
            switch (this.kind) {
                case 0: {
                    // In this kind, arg1 must be a Number holding the message index and arg2 the
                    // answer String. A null arg1 throws NullPointerException at intValue.
                    int index = ((Number) arg1).intValue();
                    String answer = (String) arg2;
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(_frg);
                    // The coroutine runs on the main dispatcher in the fragment's lifecycle scope,
                    // so it is cancelled when the fragment's lifecycle is destroyed. index and
                    // answer are captured as they were when invoke was called.
                    BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), CoroutineStart.DEFAULT, new TtsTokenUpdater(answer, _frg, index, null));
                    return result;
                }
                case 1: {
                    Context context = (Context) arg1;
                    Activity activity = (Activity) arg2;
                    // Case 1 sets a new layout manager and adapter on every call, so running it a
                    // second time replaces the old adapter and drops whatever that adapter held.
                    RecyclerView recyclerView = _frg.getBinding().chatRView;
                    recyclerView.setLayoutManager(new ChatLayoutManager(context));
                    // The adapter gets a new kind 0 action as its index-and-answer callback.
                    // ChatActionHandler is built with (fragment, context) for kinds 0 to 2 and
                    // with (context, fragment) for kinds 3 and 4, so a new handler must follow the
                    // matching argument order.
                    recyclerView.setAdapter(new ChatMessageDelegate(new ChatActionHandler(_frg, context, 0), new TtsQuestionHandler(context, _frg), new ChatActionHandler(_frg, context, 1), new ChatActionHandler(_frg, context, 2), new ChatActionHandler(context, _frg, 3), new ChatActionHandler(context, _frg, 4), new FrgMainCallback(_frg, 0), new ImageLoader(5, context, _frg), new ChatFragmentAction(_frg, 0), new ClickHandler(context, 4)));
                    return result;
                }
                case 2: {
                    Context context = (Context) arg1;
                    Activity activity = (Activity) arg2;
                    // Passes a kind 1 action, the chat list setup, to withContextAndActivity
                    // before any setting below is restored.
                    _frg.withContextAndActivity(new ChatFragmentAction(_frg, 1));
                    // Only the selected-images list gets a callback, FrgMainCallback kind 2. The
                    // question-images list is built with no callback.
                    _frg.getBinding().selectedImagesRView.setAdapter(new UriItemActionDelegate(new FrgMainCallback(_frg, 2)));
                    _frg.getBinding().questionImagesRView.setAdapter(new UriItemDelegate());
                    FragmentMainBinding binding = _frg.getBinding();
                    // _apiSettings is the object the migrated id is written back to below.
                    AppPreferences _apiSettings = _frg.getApiSettings();
                    // The switch reads the stored id, and the default branch reads it again, so an
                    // id with no case is written back as it was. "gpt-4-vision-preview" has no
                    // case here and is kept as stored, while case 6 maps it to "gpt-4o".
                    String model = _frg.getApiSettings().getModel();
                    // Retired model ids are moved to their current replacement.
                    String migratedModel;
                    switch (model) {
                        case "gpt-3.5-turbo-0125":
                            migratedModel = "gpt-3.5-turbo";
                            break;
                        case "gpt-3.5-turbo-1106":
                            migratedModel = "gpt-3.5-turbo";
                            break;
                        case "gpt-4-turbo-preview":
                            migratedModel = "gpt-4o";
                            break;
                        case "gpt-4":
                            migratedModel = "gpt-4o";
                            break;
                        case "gpt-4-1106-preview":
                            migratedModel = "gpt-4o";
                            break;
                        default:
                            migratedModel = _frg.getApiSettings().getModel();
                            break;
                    }
                    // The migrated id is saved before model2 is read, so a retired id is rewritten
                    // once and the branches below see only its replacement. An id other than the
                    // three handled below leaves the model button, hint, add-image button and
                    // selectedModelId untouched.
                    _apiSettings.setModel(migratedModel);
                    // model2 is read back from settings after setModel, so the branches below see
                    // the value that was just stored.
                    String model2 = _frg.getApiSettings().getModel();

                    // Each model branch sets the label, the icon and the hint, then moves the
                    // add-image button only if its visibility has to change, so running case 2
                    // again does not replay the slide animation.
                    if (model2.equals("gpt-3.5-turbo")) {
                        TextView textView = binding.modelButton;
                        String str3 = context.getResources().getString(R.string.gpt_3_5);
                        textView.setText(str3);
                        binding.modelButton.setIconResource(R.drawable.icon_gpt_mini);
                        String str4 = context.getResources().getString(R.string.chatgpt_textinput_hint);
                        binding.hintText.setText(str4);
                        View view = binding.addImageButton;
                        // The slide-out animation starts only when the button was not already
                        // GONE.
                        if (view.getVisibility() != View.GONE) {
                            view.setVisibility(View.GONE);
                            Animation translate = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_down_out);
                            view.startAnimation(translate);
                        }
                        // R.id.gpt3p5 is the option id assigned for "gpt-3.5-turbo". Case 6 has no
                        // branch for it, so a new chat with this id falls through to
                        // "gpt-3.5-turbo".
                        _frg.selectedModelId = R.id.gpt3p5;
                    }

                    // Of the three branches, only "gpt-4o" makes the add-image button visible; the
                    // other two hide it.
                    if (model2.equals("gpt-4o")) {
                        TextView textView2 = binding.modelButton;
                        String str5 = context.getResources().getString(R.string.gpt_4o);
                        textView2.setText(str5);
                        binding.modelButton.setIconResource(R.drawable.icon_gpt_4o);
                        String str6 = context.getResources().getString(R.string.chatgpt_textinput_hint);
                        binding.hintText.setText(str6);
                        View view2 = binding.addImageButton;
                        // Same pattern as above in reverse: the slide-in animation plays only if
                        // the button was not already VISIBLE.
                        if (view2.getVisibility() != View.VISIBLE) {
                            view2.setVisibility(View.VISIBLE);
                            Animation translate2 = AnimationUtils.loadAnimation(view2.getContext(), R.anim.slide_down_in);
                            view2.startAnimation(translate2);
                        }
                        // Case 6 maps R.id.gpt4o back to "gpt-4o" for a new chat.
                        _frg.selectedModelId = R.id.gpt4o;
                    }

                    // The gemini id uses its own hint string, gemini_textinput_hint, while both
                    // gpt ids share chatgpt_textinput_hint.
                    if (model2.equals("gemini-1.5-flash-latest")) {
                        TextView textView3 = binding.modelButton;
                        String str7 = context.getResources().getString(R.string.gemini_1_5_flash);
                        textView3.setText(str7);
                        binding.modelButton.setIconResource(R.drawable.icon_gemini_flash);
                        String str8 = context.getResources().getString(R.string.gemini_textinput_hint);
                        binding.hintText.setText(str8);

                        View view3 = binding.addImageButton;

                        if (view3.getVisibility() != View.GONE) {
                            view3.setVisibility(View.GONE);
                            Animation translate3 = AnimationUtils.loadAnimation(view3.getContext(), R.anim.slide_down_out);
                            view3.startAnimation(translate3);
                        }

                        // The gemini branch stores R.id.gemini_pro, which case 6 maps back to
                        // "gemini-1.5-flash-latest".
                        _frg.selectedModelId = R.id.gemini_pro;
                    }

                    // The temperature is a double read from settings and compared exactly below,
                    // so a stored 0.8500001 matches no branch.
                    double chatTemp = _frg.getApiSettings().getChatTemp();

                    // Exact comparison against 0.85, 0.5 and 0.15. Any other value leaves
                    // tempButton and selectedTemperatureId as they were.
                    if (chatTemp == 0.85d) {
                        TextView textView4 = binding.tempButton;
                        String str9 = context.getResources().getString(R.string.flexible);
                        textView4.setText(str9);
                        binding.tempButton.setIconResource(R.drawable.ic_flexible);
                        // Label and option id differ in wording: 0.85 shows the flexible string
                        // and stores R.id.most_creative. Case 6 reverses that pairing.
                        _frg.selectedTemperatureId = R.id.most_creative;
                    } else if (chatTemp == 0.5d) {
                        TextView theBindTitleView = binding.tempButton;
                        String theBindTitleString = context.getResources().getString(R.string.fair);
                        theBindTitleView.setText(theBindTitleString);
                        binding.tempButton.setIconResource(R.drawable.ic_balanced);
                        // 0.5 shows the fair string but stores R.id.logical. Case 6 maps logical
                        // back to fair.
                        _frg.selectedTemperatureId = R.id.logical;
                    } else if (chatTemp == 0.15d) {
                        TextView bindView = binding.tempButton;
                        String valueString = context.getResources().getString(R.string.precise);
                        bindView.setText(valueString);
                        binding.tempButton.setIconResource(R.drawable.ic_precise);
                        // 0.15 shows precise and stores R.id.precise, the one pairing whose names
                        // agree.
                        _frg.selectedTemperatureId = R.id.precise;
                    }

                    // The length is a String, so a null value would throw NullPointerException in
                    // the switch below.
                    String chatLength = _frg.getApiSettings().getChatLength();
                    // A length other than "short", "long" or "normal" leaves lengthButton and
                    // selectedLengthId unchanged.
                    switch (chatLength) {
                        case "short": {
                            TextView uploadCountView = binding.lengthButton;
                            String valueString5 = context.getResources().getString(R.string.short_form);
                            uploadCountView.setText(valueString5);
                            binding.lengthButton.setIconResource(R.drawable.ic_short);
                            // The option ids run opposite to the lengths: short is
                            // segment_buttons_3, long is segment_buttons_1 and normal is
                            // segment_buttons_2.
                            _frg.selectedLengthId = R.id.segment_buttons_3;
                            break;
                        }
                        case "long": {
                            TextView _usertag = binding.lengthButton;
                            // The long option is labelled with the tags string resource, not a
                            // string named after the length.
                            String valueText = context.getResources().getString(R.string.tags);
                            _usertag.setText(valueText);
                            binding.lengthButton.setIconResource(R.drawable.ic_long);
                            _frg.selectedLengthId = R.id.segment_buttons_1;
                            break;
                        }
                        case "normal": {
                            TextView textViewTitle = binding.lengthButton;
                            String stringValue = context.getResources().getString(R.string.normal);
                            textViewTitle.setText(stringValue);
                            binding.lengthButton.setIconResource(R.drawable.ic_normal);
                            _frg.selectedLengthId = R.id.segment_buttons_2;
                            break;
                        }
                        default:
                            break;
                    }
                    // Case 2 returns Unit whether or not any model, temperature or length branch
                    // matched.
                    return result;
                }
                case 3: {
                    Context context = (Context) arg1;
                    Activity activity = (Activity) arg2;
                    // WindowInsetsController exists only from API 30. Older versions use the
                    // InputMethodManager held in inputMethodManager, with flag 1, HIDE_IMPLICIT_ONLY.
                    // A null controller leaves the keyboard as it is.
                    if (Build.VERSION.SDK_INT < 30) {
                        ((InputMethodManager) _frg.inputMethodManager.getValue()).hideSoftInputFromWindow(_frg.getBinding().inputEditText.getWindowToken(), 1);
                    } else {
                        // The controller is taken from the input field's window, so it can be null
                        // when the field is not attached to one.
                        WindowInsetsController insetsController = _frg.getBinding().inputEditText.getWindowInsetsController();

                        if (insetsController != null) {
                            insetsController.hide(WindowInsets.Type.ime());
                        }
                    }
                    // Focus is cleared on every path, including when the controller was null and
                    // the keyboard stayed open.
                    _frg.getBinding().inputEditText.clearFocus();
                    // animateLayout runs last, after the keyboard request and the focus change.
                    _frg.animateLayout();
                    return result;
                }
                case 4: {
                    Context context = (Context) arg1;
                    Activity activity = (Activity) arg2;
                    // Case 4 only sets listeners. Each call replaces the listeners set before,
                    // because each setter keeps one listener.
                    FragmentMainBinding binding = _frg.getBinding();
                    // FrgMainClickListener kinds 0 to 6 go one each to the model, temperature,
                    // length, add-image and menu buttons, the start icon and the floating button.
                    binding.modelButton.setOnClickListener(new FrgMainClickListener(_frg, 0));
                    binding.tempButton.setOnClickListener(new FrgMainClickListener(_frg, 1));
                    binding.lengthButton.setOnClickListener(new FrgMainClickListener(_frg, 2));
                    binding.addImageButton.setOnClickListener(new FrgMainClickListener(_frg, 3));
                    binding.menuButton.setOnClickListener(new FrgMainClickListener(_frg, 4));
                    // FocusChangeListener kind 2 receives the binding, not the fragment.
                    binding.inputEditText.setOnFocusChangeListener(new FocusChangeListener(binding, 2));
                    // The end icon is the only control given an EndIconClickListener, which also
                    // holds the binding and the context.
                    binding.inputLayout.setEndIconOnClickListener(new EndIconClickListener(binding, _frg, context, 0));
                    binding.inputLayout.setStartIconOnClickListener(new FrgMainClickListener(_frg, 5));
                    binding.floatingButton.setOnClickListener(new FrgMainClickListener(_frg, 6));
                    return result;
                }
                case 5: {
                    // LiveData observers below bind to the view lifecycle owner and are removed
                    // when the view is destroyed. The coroutines use the fragment's own lifecycle
                    // scope, which can outlive the view, and each call to case 5 adds another set
                    // of each.
                    Context context = (Context) arg1;
                    Activity activity = (Activity) arg2;
                    ((LiveData) FrgMain.getChatScreenModel(_frg).modelSelection.getValue()).observe(_frg.getViewLifecycleOwner(), new LambdaObserver(1, new ChatActionHandler(_frg, context, 5)));
                    ((LiveData) ((ChatScreenViewModel) _frg.chatModel.getValue()).temperatureSelection.getValue()).observe(_frg.getViewLifecycleOwner(), new LambdaObserver(1, new ChatActionHandler(_frg, context, 6)));
                    ((LiveData) ((ChatScreenViewModel) _frg.chatModel.getValue()).lengthSelection.getValue()).observe(_frg.getViewLifecycleOwner(), new LambdaObserver(1, new ChatActionHandler(_frg, context, 7)));
                    // Each collector is a separate coroutine with EmptyCoroutineContext, so it
                    // runs on the lifecycle scope's default dispatcher.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(_frg), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetRequestCollector(_frg, null));
                    FragmentMainBinding binding = _frg.getBinding();
                    ((LiveData) FrgMain.getVisibilityModel(_frg).liveState.getValue()).observe(_frg.getViewLifecycleOwner(), new LambdaObserver(1, new DispatchLambda2(2, binding, _frg)));
                    ((ChatScreenViewModel) _frg.chatModel.getValue()).getFetching().observe(_frg.getViewLifecycleOwner(), new LambdaObserver(1, new FrgMainCallback(_frg, 6)));
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(_frg), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadStateCollector(_frg, null));
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(_frg), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FraudAlertCollector(_frg, context, null));
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(_frg), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LinkDialogCollector(_frg, context, null));
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(_frg), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PerplexityReplyCollector(_frg, context, null));
                    ((ChatViewModel) _frg.chatDataModel.getValue()).getConversationsLiveData().observe(_frg.getViewLifecycleOwner(), new LambdaObserver(1, new FrgMainCallback(_frg, 3)));
                    ((LiveData) ((ChatScreenViewModel) _frg.chatModel.getValue()).conversationTime.getValue()).observe(_frg.getViewLifecycleOwner(), new LambdaObserver(1, new FrgMainCallback(_frg, 4)));
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(_frg), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FrgMainStateCollector(_frg, context, null));
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(_frg), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FrgMainProfileCollector(_frg, context, null));
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(_frg), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FrgMainFlowCollector(_frg, context, null));
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(_frg), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FrgMainEventCollector(_frg, context, null));
                    // ApiKeyCollector is the last of the collectors launched here. Launch order
                    // does not fix the order in which they first run.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(_frg), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApiKeyCollector(_frg, context, null));
                    return result;
                }
                case 6: {
                    Context context = (Context) arg1;
                    Activity activity = (Activity) arg2;
                    // String.valueOf turns a null Editable into the text "null" instead of
                    // throwing, so a question is always a non-null String.
                    String question = String.valueOf(_frg.getBinding().inputEditText.getText());

                    // A lastTimestamp of -1 is treated as a chat not yet saved; any other value is
                    // used as the key into extras.
                    long conversationId = _frg.lastTimestamp;
                    // A new chat uses the selected model; a saved one its stored model, with retired ids mapped.
                    String model;
                    // For a new chat (lastTimestamp -1), selectedModelId R.id.gpt4o
                    // gives "gpt-4o" and R.id.gemini_pro gives
                    // "gemini-1.5-flash-latest". Any other value falls through to "gpt-3.5-turbo".
                    // For a saved chat, a missing entry or a null model gives "gpt-3.5-turbo", and
                    // so do the "-0125" and "-1106" ids. The four gpt-4 ids,
                    // "gpt-4-vision-preview" included, become "gpt-4o". Every other stored id
                    // passes through unchanged.
                    resolved: {
                        // Two labels steer the model: break legacyGpt35 jumps to the
                        // "gpt-3.5-turbo" assignment, leaving legacyGpt35 normally reaches the
                        // "gpt-4o" one, and break resolved keeps model as already set. A new chat
                        // with R.id.gpt4o leaves both ifs and reaches "gpt-4o".
                        legacyGpt35: {
                            if (conversationId == -1L) {
                                // selectedModelId is the only record of the model picked for a new
                                // chat. Case 2 assigns it per model, so the option ids compared
                                // here must match the ones assigned there.
                                int selected = _frg.selectedModelId;
                                if (selected != R.id.gpt4o) {
                                    if (selected != R.id.gemini_pro) {
                                        break legacyGpt35;
                                    }
                                    model = "gemini-1.5-flash-latest";
                                    break resolved;
                                }
                            } else {
                                // extras.get returns null for a key that has no entry, which is
                                // handled on the next line.
                                FirestoreConversation firestoreConversation = (FirestoreConversation) _frg.extras.get(conversationId);
                                // model is assigned inside the condition, so a non-null stored id
                                // reaches the switch unchanged.
                                if (firestoreConversation == null || (model = firestoreConversation.model) == null) {
                                    model = "gpt-3.5-turbo";
                                }
                                // For example, a stored "gpt-4" ends the switch and falls to the
                                // "gpt-4o" assignment, "gpt-3.5-turbo-1106" jumps to
                                // "gpt-3.5-turbo", and "gemini-1.5-flash-latest" takes default and
                                // stays as it is.
                                switch (model) {
                                    case "gpt-3.5-turbo-0125":
                                        break legacyGpt35;
                                    case "gpt-3.5-turbo-1106":
                                        break legacyGpt35;
                                    case "gpt-4-turbo-preview":
                                        break;
                                    case "gpt-4":
                                        break;
                                    case "gpt-4-vision-preview":
                                        break;
                                    case "gpt-4-1106-preview":
                                        break;
                                    default:
                                        break resolved;
                                }
                            }
                            // This line is reached by a new chat with R.id.gpt4o and by a saved
                            // chat with one of the four gpt-4 ids.
                            model = "gpt-4o";
                            break resolved;
                        }
                        // This line is reached by a new chat with an unmatched option id and by a
                        // saved chat with a "-0125" or "-1106" id.
                        model = "gpt-3.5-turbo";
                    }

                    String modelName;

                    // The label comes from model. An id with no case here, such as one passed
                    // through from a saved chat, is labelled gpt_3_5, although model keeps that id
                    // for the send switch below.
                    switch (model) {
                        // The new-chat path only yields "gpt-4o", "gemini-1.5-flash-latest" or
                        // "gpt-3.5-turbo", so this label appears only for a saved chat that stores
                        // this id.
                        case "llama-3-sonar-large-32k-online":
                            modelName = context.getResources().getString(R.string.perplexity_llama_3_large_32_online);
                            break;
                        case "gpt-4o":
                            modelName = context.getResources().getString(R.string.gpt_4o);
                            break;
                        case "gemini-1.5-flash-latest":
                            modelName = context.getResources().getString(R.string.gemini_1_5_flash);
                            break;
                        case "gpt-3.5-turbo":
                            modelName = context.getResources().getString(R.string.gpt_3_5);
                            break;
                        default:
                            modelName = context.getResources().getString(R.string.gpt_3_5);
                            break;
                    }

                    // lastTimestamp is read again, so the temperature path repeats the same
                    // new-chat or saved-chat test as the model path.
                    long conversationId2 = _frg.lastTimestamp;
                    String tempName;

                    if (conversationId2 == -1L) {
                        // selectedTemperatureId stands for the temperature set in case 2:
                        // most_creative is 0.85, logical is 0.5 and
                        // precise is 0.15. Any other value, including one never
                        // assigned, is labelled fair.
                        int selectedTemp = _frg.selectedTemperatureId;
                        // For example, R.id.precise gives the precise label, R.id.most_creative
                        // gives flexible, and R.id.logical or R.id.gpt4o gives fair.
                        tempName = selectedTemp != R.id.logical
                                ? selectedTemp != R.id.most_creative
                                ? selectedTemp != R.id.precise
                                ? context.getResources().getString(R.string.fair)
                                : context.getResources().getString(R.string.precise)
                                : context.getResources().getString(R.string.flexible)
                                : context.getResources().getString(R.string.fair);
                    } else {
                        FirestoreConversation firestoreConversation2 = (FirestoreConversation) _frg.extras.get(conversationId2);
                        // A missing conversation or a null stored temperature leaves d null, and
                        // that reaches the fair label.
                        Double d = firestoreConversation2 != null ? firestoreConversation2.temperature : null;

                        // The comparisons are exact, as in case 2: a stored 0.15 gives precise,
                        // while 0.3, 0.150001 or null gives fair.
                        tempName = (d != null && d.doubleValue() == 0.85d) ? context.getResources().getString(R.string.flexible) : (d != null && d.doubleValue() == 0.5d) ? context.getResources().getString(R.string.fair) : (d != null && d.doubleValue() == 0.15d) ? context.getResources().getString(R.string.precise) : context.getResources().getString(R.string.fair);
                    }

                    // The three parts are joined with single spaces, so labels "A", "B" and "C"
                    // give "A B C". A null loadingText value shows as "null" in the middle.
                    String valueDescribed = modelName + " " + ((String) _frg.loadingText.getValue()) + " " + tempName;

                    // The current user is read once for the sign-in test. The gpt-4o upload path
                    // reads it again to get the uid.
                    FirebaseAuth instanceAuth = FirebaseAuth.getInstance();

                    if (instanceAuth.getCurrentUser() != null) {
                        // The send switch tests model, not modelName. A passed-through id that
                        // matches no case reaches default: no loading flag, no question shown and
                        // no dialog.
                        switch (model) {
                            case "llama-3-sonar-large-32k-online": {
                                ((ChatScreenViewModel) _frg.chatModel.getValue()).setLoading(true);
                                // The question and the joined label are shown before any token
                                // fetch or send starts.
                                FrgMain.getVisibilityModel(_frg).show(question, valueDescribed);
                                ChatViewModel _chatViewModel = (ChatViewModel) _frg.chatDataModel.getValue();
                                // Unlike the other three model cases, this one tests neither
                                // credits nor trialCount. With an empty perplexityToken, the
                                // document at appRoot/perplexity is fetched, success goes to
                                // ProductAuthCallback kind 2 and failure to FailureHandler kind 1.
                                // Otherwise the stored token goes straight to loadPerplexityState.
                                if (_chatViewModel.perplexityToken.length() == 0) {
                                    Task task11 = FirebaseFirestore.getInstance().collection(_chatViewModel.appRoot).document(_chatViewModel.perplexity).get();
                                    ProductAuthCallback authCallback11 = new ProductAuthCallback(_chatViewModel, 2);
                                    task11.addOnSuccessListener(new OnSuccessAdapter(authCallback11, 11))
                                            .addOnFailureListener(new FailureHandler(_chatViewModel, 1));
                                    break;
                                }
                                _chatViewModel.loadPerplexityState(new AuthSuccess(_chatViewModel.perplexityToken));
                                break;
                            }
                            case "gpt-4o": {
                                // "gpt-4o" is sent only when AppSession.credits is above zero. Gemini and
                                // "gpt-3.5-turbo" also accept a positive AppSession.trialCount. When the check
                                // fails, only the subscribe dialog appears: loading stays off and
                                // no question is added.
                                if (AppSession.credits > 0L) {
                                    ((ChatScreenViewModel) _frg.chatModel.getValue()).setLoading(true);
                                    FrgMain.getVisibilityModel(_frg).show(question, valueDescribed);
                                    // With images attached, each one is uploaded and this branch
                                    // ends without calling checkGptToken. With no images,
                                    // checkGptToken runs at once.
                                    if (!_frg.getUriList().isEmpty()) {
                                        ImageStorageViewModel _imgStorageVM = (ImageStorageViewModel) _frg.imageStorageModel.getValue();
                                        ArrayList uris = _frg.getUriList();
                                        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                                        String uid;
                                        if (currentUser != null) {
                                            uid = currentUser.getUid();
                                        } else {
                                            uid = null;
                                        }
                                        // A null uid skips every upload, yet the image lists below
                                        // still switch and the branch still ends without
                                        // checkGptToken.
                                        if (uid != null) {
                                            for (Uri uri : (ArrayList<Uri>) uris) {
                                                // Each file gets a random UUID name under the uid
                                                // folder, so several images in one question get
                                                // separate paths.
                                                String fileName = UUID.randomUUID().toString();
                                                StorageReference imageRef = ImageStorageViewModel.getStorage().getReference().child(uid + "/" + fileName);
                                                // The stream is opened through the application
                                                // context held by the image storage view model. A
                                                // URI that cannot be opened throws here, before the
                                                // try below, and that exception leaves invoke.
                                                InputStream inputStream = _imgStorageVM.application.getApplicationContext()
                                                        .getContentResolver().openInputStream(uri);
                                                byte[] jpegBytes;
                                                try {
                                                    // If decodeStream returns null, the compress call
                                                    // throws NullPointerException. The catch below then
                                                    // closes the stream and rethrows it.
                                                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                                    // Quality 100 keeps the full JPEG quality, so only
                                                    // the scaling below can reduce the size.
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                                    jpegBytes = outputStream.toByteArray();
                                                    // Images above 3 MB are scaled down until they fit or get too small.
                                                    if (jpegBytes.length > 3145728) {
                                                        // Worked example: a 4000 by 3000 bitmap that encodes
                                                        // above 3 MB is tried at 2000 by 1500, then at 1333
                                                        // by 1000 with divisor 3, and so on. Each try scales
                                                        // the original bitmap, not the previous result.
                                                        int divisor = 2;
                                                        while (true) {
                                                            int newWidth = bitmap.getWidth() / divisor;
                                                            int newHeight = bitmap.getHeight() / divisor;
                                                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                                                            outputStream.reset();
                                                            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                                            jpegBytes = outputStream.toByteArray();
                                                            // The loop also stops once either side falls below
                                                            // 100 pixels, so the last attempt can still be over
                                                            // 3 MB, and it is uploaded as it is.
                                                            if (jpegBytes.length <= 3145728 || newWidth < 100 || newHeight < 100) {
                                                                break;
                                                            }
                                                            divisor++;
                                                        }
                                                    }
                                                } catch (Throwable th) {
                                                    // This follows Kotlin's use pattern: closeFinally
                                                    // closes the stream, adds any close failure to th as
                                                    // a suppressed exception, and th then propagates.
                                                    try {
                                                        throw th;
                                                    } finally {
                                                        CloseableKt.closeFinally(inputStream, th);
                                                    }
                                                }
                                                // On success, the stream is closed with no pending
                                                // exception.
                                                CloseableKt.closeFinally(inputStream, null);
                                                Preconditions.checkArgument(true, "bytes cannot be null");
                                                // putBytes starts the upload at once. Adding the
                                                // task to uploadTasks lets the view model reach
                                                // every upload started here.
                                                UploadTask uploadTask = imageRef.putBytes(jpegBytes);
                                                _imgStorageVM.uploadTasks.add(uploadTask);
                                                // UploadSuccessHandler gets the storage reference,
                                                // the file name and the whole uri list, not just
                                                // this image.
                                                UploadSuccessHandler uploadListener = new UploadSuccessHandler(imageRef, _imgStorageVM, fileName, uris, 1);
                                                // The success callback is OnSuccessAdapter kind 14,
                                                // wrapping the handler above.
                                                OnSuccessAdapter successCallback = new OnSuccessAdapter(uploadListener, 14);
                                                Preconditions.checkNotNull(successCallback);
                                                uploadTask.addOnSuccessListener(successCallback);
                                                EmptyCancelListener emptyCancel = new EmptyCancelListener();
                                                Preconditions.checkNotNull(emptyCancel);
                                                uploadTask.addOnCanceledListener(emptyCancel);
                                                // Failures go to UploadFailureListener kind 4 with
                                                // the view model; cancel and pause get listeners
                                                // that hold no state.
                                                UploadFailureListener failureListener = new UploadFailureListener(_imgStorageVM, 4);
                                                Preconditions.checkNotNull(failureListener);
                                                uploadTask.addOnFailureListener(failureListener);
                                                PausedListener pausedListener = new PausedListener();
                                                Preconditions.checkNotNull(pausedListener);
                                                uploadTask.addOnPausedListener(pausedListener);
                                                // CompletionListener kind 1 holds the view model and
                                                // this task.
                                                CompletionListener listener3 = new CompletionListener(1, _imgStorageVM, uploadTask);
                                                Preconditions.checkNotNull(listener3);
                                                uploadTask.addOnCompleteListener(listener3);
                                                DispatchLambda dispatchLambda = new DispatchLambda(_imgStorageVM, 20);
                                                // Progress reports reach DispatchLambda kind 20
                                                // through a CallbackHolder.
                                                CallbackHolder progressCallback = new CallbackHolder(dispatchLambda);
                                                Preconditions.checkNotNull(progressCallback);
                                                uploadTask.addOnProgressListener(progressCallback);
                                            }
                                        }
                                        // After the uploads are queued, the picker strip slides
                                        // out and the question-images strip slides in, each only
                                        // if its visibility has to change.
                                        View recyclerView1 = _frg.getBinding().selectedImagesRView;
                                        if (recyclerView1.getVisibility() != View.GONE) {
                                            recyclerView1.setVisibility(View.GONE);
                                            Animation translate6 = AnimationUtils.loadAnimation(recyclerView1.getContext(), R.anim.slide_down_out);
                                            recyclerView1.startAnimation(translate6);
                                        }

                                        View recyclerView22 = _frg.getBinding().questionImagesRView;
                                        if (recyclerView22.getVisibility() != View.VISIBLE) {
                                            recyclerView22.setVisibility(View.VISIBLE);
                                            Animation translate7 = AnimationUtils.loadAnimation(recyclerView22.getContext(), R.anim.slide_down_in);
                                            recyclerView22.startAnimation(translate7);
                                        }
                                        // The layout animates once, after both strips have
                                        // changed.
                                        _frg.animateLayout();
                                        break;
                                    }
                                    ((ChatViewModel) _frg.chatDataModel.getValue()).checkGptToken();
                                    break;
                                }
                                // FrgMainCallback kind 9 is handed to the dismiss listener
                                // together with the shared BooleanRef.
                                FrgMainCallback onSuccessListener11 = new FrgMainCallback(_frg, 9);
                                try {
                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                    builder.setTitle(R.string.subscribe);
                                    builder.setMessage(R.string.help_10);
                                    builder.setIcon(R.drawable.default_app_icon);
                                    // BooleanRef.element starts false, and it stays false unless
                                    // the OK listener changes it.
                                    BooleanRef buttonPressed = new BooleanRef();
                                    // The same BooleanRef instance goes to both the OK-button listener
                                    // and the dismiss listener.
                                    builder.setPositiveButton(R.string.ok, new SignInClickListener(buttonPressed, 2));
                                    builder.setOnDismissListener(new ActionResultDismissListener(onSuccessListener11, buttonPressed, 1));
                                    // show can throw BadTokenException when the window token is no
                                    // longer valid, which the catch below absorbs.
                                    builder.show();
                                } catch (WindowManager.BadTokenException ignored) {
                                    // The activity may be finishing; the dialog is skipped.
                                }
                                break;
                            }
                            case "gemini-1.5-flash-latest": {
                                // trialCount is tested first, then credits. Either one positive
                                // gives the same steps: loading on, the question shown, then
                                // checkGeminiToken.
                                if (AppSession.trialCount > 0L) {
                                    ((ChatScreenViewModel) _frg.chatModel.getValue()).setLoading(true);
                                    FrgMain.getVisibilityModel(_frg).show(question, valueDescribed);
                                    ((ChatViewModel) _frg.chatDataModel.getValue()).checkGeminiToken();
                                    break;
                                }
                                if (AppSession.credits > 0L) {
                                    ((ChatScreenViewModel) _frg.chatModel.getValue()).setLoading(true);
                                    FrgMain.getVisibilityModel(_frg).show(question, valueDescribed);
                                    ((ChatViewModel) _frg.chatDataModel.getValue()).checkGeminiToken();
                                    break;
                                }
                                // The gemini dialog uses help_3 with SignInClickListener kind 4
                                // and ActionResultDismissListener kind 3. The gpt-4o dialog uses
                                // kinds 2 and 1.
                                FrgMainCallback onSuccessListener15 = new FrgMainCallback(_frg, 7);
                                try {
                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                    builder.setTitle(R.string.subscribe);
                                    builder.setMessage(R.string.help_3);
                                    builder.setIcon(R.drawable.default_app_icon);
                                    BooleanRef buttonPressed = new BooleanRef();
                                    // The OK button and the dismiss listener share this
                                    // BooleanRef, as in the gpt-4o dialog.
                                    builder.setPositiveButton(R.string.ok, new SignInClickListener(buttonPressed, 4));
                                    builder.setOnDismissListener(new ActionResultDismissListener(onSuccessListener15, buttonPressed, 3));
                                    builder.show();
                                } catch (WindowManager.BadTokenException ignored) {
                                    // The activity may be finishing; the dialog is skipped.
                                }
                                break;
                            }
                            case "gpt-3.5-turbo": {
                                // Same order as the gemini case: a positive trialCount is tried
                                // before credits, and both lead to checkGptToken.
                                if (AppSession.trialCount > 0L) {
                                    ((ChatScreenViewModel) _frg.chatModel.getValue()).setLoading(true);
                                    FrgMain.getVisibilityModel(_frg).show(question, valueDescribed);
                                    ((ChatViewModel) _frg.chatDataModel.getValue()).checkGptToken();
                                    break;
                                }
                                if (AppSession.credits > 0L) {
                                    ((ChatScreenViewModel) _frg.chatModel.getValue()).setLoading(true);
                                    FrgMain.getVisibilityModel(_frg).show(question, valueDescribed);
                                    ((ChatViewModel) _frg.chatDataModel.getValue()).checkGptToken();
                                    break;
                                }
                                // The gpt-3.5-turbo dialog uses help_2 with SignInClickListener
                                // kind 3 and ActionResultDismissListener kind 2.
                                FrgMainCallback onSuccessListener17 = new FrgMainCallback(_frg, 8);
                                try {
                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                    builder.setTitle(R.string.subscribe);
                                    builder.setMessage(R.string.help_2);
                                    builder.setIcon(R.drawable.default_app_icon);
                                    BooleanRef buttonPressed = new BooleanRef();
                                    builder.setPositiveButton(R.string.ok, new SignInClickListener(buttonPressed, 3));
                                    builder.setOnDismissListener(new ActionResultDismissListener(onSuccessListener17, buttonPressed, 2));
                                    builder.show();
                                } catch (WindowManager.BadTokenException ignored) {
                                    // The activity may be finishing; the dialog is skipped.
                                }
                                break;
                            }
                            // A model id with no case here ends with no action, as noted at the
                            // switch.
                            default:
                                break;
                        }
                    } else {
                        // When nobody is signed in, only a sign-in dialog is shown and nothing
                        // is sent. Its dismiss callback receives the activity as well as the
                        // fragment.
                        DispatchLambda2 onSignIn = new DispatchLambda2(3, _frg, activity);
                        try {
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                            builder.setTitle(R.string.unauthorized);
                            builder.setIcon(R.drawable.ic_signin);
                            BooleanRef buttonPressed = new BooleanRef();
                            // The sign-in dialog uses SignInClickListener kind 0 and
                            // ActionResultDismissListener kind 0. Unlike the subscribe dialogs, it
                            // sets no message.
                            builder.setPositiveButton(R.string.sign_in, new SignInClickListener(buttonPressed, 0));
                            builder.setOnDismissListener(new ActionResultDismissListener(onSignIn, buttonPressed, 0));
                            builder.show();
                        } catch (WindowManager.BadTokenException ignored) {
                            // The activity may be finishing; the dialog is skipped.
                        }
                    }
                    // Every path of case 6 returns Unit, whether it sent, uploaded, showed a
                    // dialog or did nothing.
                    return result;
                }
                case 7: {
                    Context context = (Context) arg1;
                    Activity activity = (Activity) arg2;
                    // Case 7 reverses case 3: focus is requested first, then the keyboard is
                    // shown, then the layout animates.
                    EditText editText13 = _frg.getBinding().inputEditText;

                    editText13.requestFocus();
                    // Below API 30, showSoftInput uses flag 1, SHOW_IMPLICIT. From API 30 the
                    // insets controller shows the IME, and a null controller leaves the keyboard
                    // hidden, while the focus request stays in effect.
                    if (Build.VERSION.SDK_INT < 30) {
                        ((InputMethodManager) _frg.inputMethodManager.getValue()).showSoftInput(editText13, 1);
                    } else {
                        WindowInsetsController insetsController12 = editText13.getWindowInsetsController();

                        if (insetsController12 != null) {
                            insetsController12.show(WindowInsets.Type.ime());
                        }
                    }
                    // animateLayout runs after the keyboard request, in the same order as case 3.
                    _frg.animateLayout();
                    return result;
                }
                default: {
                    Context context = (Context) arg1;
                    Activity activity = (Activity) arg2;
                    // Any kind other than 0 to 7 lands here and starts speech recognition with the
                    // free_form language model.
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    String str = context.getResources().getString(R.string.speech_prompt);
                    // The prompt text comes from the speech_prompt string resource of the given
                    // context.
                    intent.putExtra("android.speech.extra.PROMPT", str);
                    // The intent goes through fileLauncher, so its result is delivered to whatever
                    // callback that launcher was registered with.
                    _frg.fileLauncher.launch(intent);
                    return result;
                }
            }
        } catch (Throwable th) {
            // rethrow never returns normally. The throw in front of it only tells the compiler
            // that this path ends.
            throw rethrow(th);
        }
    }

    /**
     * The cast to T is unchecked and erased at runtime, so the Throwable, checked or not, is
     * thrown unchanged. The RuntimeException return type only lets callers write throw
     * rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
