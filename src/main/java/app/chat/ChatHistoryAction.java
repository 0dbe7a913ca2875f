/*
 * One two-argument callback serves several jobs, chosen by an integer kind, and each job works on
 * a receiver and a state object fixed at construction. Kind 0 loads a stored conversation into the
 * chat screen: it parses the JSON history, turns each entry into a HistoryItem labelled with
 * model, temperature and time, and hands the list to the chat adapter. Kind 1 asks for
 * confirmation before deleting one history entry. Kinds 2 to 6 and the default compare an item in
 * an adapter's current list with one in a new list by index. These serve as item-identity checks
 * during list updates, and kind 0 builds a kind-5 instance for that use.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;

import androidx.core.widget.NestedScrollView;

import app.chat2.BaseDelegate;
import app.chat2.ChatMessageDelegate;
import app.chat2.HistoryItem;
import app.chat2.ImageAdapter;
import app.chat2.ImageItem;
import app.chat2.ConversationAdapter;
import app.chat2.ConversationItem;
import app.chat2.UriItem;
import app.chat2.UriItemActionDelegate;
import app.chat2.UriItemDelegate;
import app.chat2.UriItemWithAction;

import app.ui.ConversationsBottomSheet;

import kotlin.collections.CollectionsKt;

import app.util.ViewHelpers;
import com.zalrodor.oakai.FrgMain;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.Unit;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import app.util.Alerts;
import com.zalrodor.oakai.R;

public final class ChatHistoryAction extends Lambda implements Function2 {
    public final int kind;
    /**
     * receiver and state mean different things per kind: a fragment and a conversation for kind 0,
     * a context and a bottom sheet for kind 1, and an adapter and its incoming list for the
     * comparators.
     */
    public final Object receiver;
    public final Object state;

    public ChatHistoryAction(int kind, Object obj, Object obj2) {
        super(2);
        this.kind = kind;
        this.receiver = obj;
        this.state = obj2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        try {
            String modelName;
            String temperatureName;
            int halfMatch;
            switch (this.kind) {
                case 0:
                    Context context = (Context) obj;
                    Activity activity = (Activity) obj2;
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    FrgMain frgMain = (FrgMain) this.receiver;
                    NestedScrollView nestedScrollView = frgMain.getBinding().logoScrollView;
                    Intrinsics.checkNotNullExpressionValue(nestedScrollView, "bind.logoScrollView");
                    ViewHelpers.hide(nestedScrollView);
                    FirestoreConversation firestoreConversation = (FirestoreConversation) this.state;
                    String model = firestoreConversation.model;
                    // Only these two model ids show the add-image button. Any other id, including
                    // null, hides it.
                    if (Intrinsics.areEqual(model, "gpt-4-vision-preview") || Intrinsics.areEqual(model, "gpt-4o")) {
                        MaterialButton materialButton = frgMain.getBinding().addImageButton;
                        Intrinsics.checkNotNullExpressionValue(materialButton, "bind.addImageButton");
                        ViewHelpers.show(materialButton);
                    } else {
                        MaterialButton materialButton2 = frgMain.getBinding().addImageButton;
                        Intrinsics.checkNotNullExpressionValue(materialButton2, "bind.addImageButton");
                        ViewHelpers.hide(materialButton2);
                    }
                    frgMain.animateLayout();
                    // The list is cleared before parsing. If the JSON fails partway, the list
                    // holds only the entries read before the failure.
                    frgMain.getSelectedImageList().clear();
                    // A malformed history string throws JSONException here, and that exception
                    // leaves through sneakyThrow unchanged.
                    JSONArray history = new JSONArray(firestoreConversation.historyDetailArrayString);
                    int length = history.length();
                    int index = 0;
                    while (index < length) {
                        // Each entry needs timeInMillis, question and answer, or getLong/getString
                        // throw. The images array is optional; optJSONArray yields null when it is
                        // absent.
                        long timestamp = history.getJSONObject(index).getLong("timeInMillis");
                        JSONArray images = history.getJSONObject(index).optJSONArray("images");
                        String question = history.getJSONObject(index).getString("question");
                        String answer = history.getJSONObject(index).getString("answer");
                        String modelKey = firestoreConversation.model;
                        // A string switch on a null model throws NullPointerException. Any
                        // unlisted id falls back to the model_gpt35 label. Several ids share a
                        // label: gpt-4-vision-preview and gpt-4-1106-preview both use
                        // model_gpt4_turbo.
                        switch (modelKey) {
                            case "llama-3-sonar-large-32k-online":
                                modelName = context.getResources().getString(R.string.model_sonar);
                                break;
                            case "gpt-4o":
                                modelName = context.getResources().getString(R.string.model_gpt4o);
                                break;
                            case "gpt-3.5-turbo-0125":
                                modelName = context.getResources().getString(R.string.model_gpt35);
                                break;
                            case "gpt-3.5-turbo-1106":
                                modelName = context.getResources().getString(R.string.model_gpt35);
                                break;
                            case "gemini-1.5-flash-latest":
                                modelName = context.getResources().getString(R.string.model_gemini);
                                break;
                            case "gpt-4-turbo-preview":
                                modelName = context.getResources().getString(R.string.model_gpt4_turbo);
                                break;
                            case "gpt-4":
                                modelName = context.getResources().getString(R.string.model_gpt4);
                                break;
                            case "gpt-3.5-turbo":
                                modelName = context.getResources().getString(R.string.model_gpt35);
                                break;
                            case "gpt-4-vision-preview":
                                modelName = context.getResources().getString(R.string.model_gpt4_turbo);
                                break;
                            case "gpt-4-1106-preview":
                                modelName = context.getResources().getString(R.string.model_gpt4_turbo);
                                break;
                            default:
                                modelName = context.getResources().getString(R.string.model_gpt35);
                                break;
                        }
                        double temperature = firestoreConversation.temperature;
                        // Exact double comparison: 0.85 maps to creative, 0.5 to balanced and 0.15
                        // to precise. Any other value, such as 0.7 or 0.8500001, falls back to
                        // balanced.
                        if (temperature == 0.85d) {
                            temperatureName = context.getResources().getString(R.string.temperature_creative);
                        } else {
                            if (temperature == 0.5d) {
                                halfMatch = 1;
                            } else {
                                halfMatch = 0;
                            }
                            if (halfMatch != 0) {
                                temperatureName = context.getResources().getString(R.string.temperature_balanced);
                            } else if (temperature == 0.15d) {
                                temperatureName = context.getResources().getString(R.string.temperature_precise);
                            } else {
                                temperatureName = context.getResources().getString(R.string.temperature_balanced);
                            }
                        }
                        // The value of loadingText sits between the parts of both the details
                        // string and the date line.
                        Lazy mutableStateHolder = frgMain.loadingText;
                        String modelInfo = modelName + " " + ((String) mutableStateHolder.getValue()) + " " + temperatureName;
                        // The stored value is multiplied by 1000 before it becomes a Date, so it
                        // is read as seconds. For example, 60 becomes 60000 ms, one minute after
                        // the epoch.
                        String format = ((SimpleDateFormat) frgMain.chatLogLayout.getValue()).format(new Date(timestamp * 1000));
                        // The boolean in is24HourFormat chooses which of the two formatters renders
                        // the time part of the line.
                        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) (((Boolean) frgMain.is24HourFormat.getValue()).booleanValue() ? frgMain.chatListAdapter.getValue() : frgMain.imageListAdapter.getValue());
                        StringBuilder sb = new StringBuilder();
                        sb.append(format);
                        sb.append(" ");
                        String details = modelInfo;
                        sb.append((String) mutableStateHolder.getValue());
                        sb.append(" ");
                        sb.append(simpleDateFormat.format(new Date(timestamp * 1000)));
                        String dateLine = sb.toString();
                        ArrayList imageList = new ArrayList();
                        // Entries without an images array get an empty list rather than null.
                        if (images != null) {
                            int imageCount = images.length();
                            for (int imageIndex = 0; imageIndex < imageCount; imageIndex++) {
                                imageList.add(images.getString(imageIndex));
                            }
                        }
                        Intrinsics.checkNotNullExpressionValue(question, "question");
                        Intrinsics.checkNotNullExpressionValue(answer, "answer");
                        // The last two flags mark the newest and oldest entry; in a one-entry
                        // history both are true. history.length() is read again on each pass, but
                        // the loop never changes the array.
                        HistoryItem historyItem = new HistoryItem(timestamp, dateLine, imageList, question, answer, firestoreConversation.model, details, index == history.length() - 1, index == 0);
                        frgMain.getSelectedImageList().add(historyItem);
                        index++;
                    }
                    // With no adapter attached, the list is built but not shown, and the scroll
                    // below still runs.
                    RecyclerView.Adapter adapter = frgMain.getBinding().chatRView.getAdapter();
                    if (adapter != null) {
                        ChatMessageDelegate chatMessageDelegate = (ChatMessageDelegate) adapter;
                        ArrayList newList = frgMain.getSelectedImageList();
                        Intrinsics.checkNotNullParameter(newList, "newList");
                        // The kind-5 comparator treats two entries with the same question text as
                        // the same item.
                        chatMessageDelegate.submitList(newList, new ChatHistoryAction(5, chatMessageDelegate, newList));
                    }
                    // Scrolls to the newest entry; for a history of 5 entries that is position 4.
                    frgMain.getBinding().chatRView.scrollToPosition(CollectionsKt.getLastIndex(frgMain.getSelectedImageList()));
                    return Unit.INSTANCE;
                case 1:
                    // obj is the entry's numeric id, widened to long, and obj2 is its question
                    // text, shown in the confirmation. The removal is handed to confirmDelete as a
                    // HistoryRemovalAction built from the sheet, the id and the context.
                    long longValue = ((Number) obj).longValue();
                    String questionText = (String) obj2;
                    Intrinsics.checkNotNullParameter(questionText, "question");
                    Alerts.confirmDelete((Context) this.receiver, questionText, new HistoryRemovalAction((ConversationsBottomSheet) this.state, longValue, (Context) this.receiver));
                    return Unit.INSTANCE;
                case 2:
                    int intValue = ((Number) obj).intValue();
                    int intValue2 = ((Number) obj2).intValue();
                    // Each comparator takes an index into the adapter's current items and an index
                    // into the new list. This kind compares whole items with equals; the kinds
                    // below compare a single field.
                    return Boolean.valueOf(Intrinsics.areEqual(((BaseDelegate) this.receiver).items.get(intValue), ((ArrayList) this.state).get(intValue2)));
                case 3:
                    int intValue3 = ((Number) obj).intValue();
                    int intValue4 = ((Number) obj2).intValue();
                    // Images match when their uri fields are equal, so an item whose other fields
                    // change still counts as the same image.
                    return Boolean.valueOf(Intrinsics.areEqual(((ImageItem) ((ImageAdapter) this.receiver).items.get(intValue3)).uri, ((ImageItem) ((ArrayList) this.state).get(intValue4)).uri));
                case 4:
                    int intValue5 = ((Number) obj).intValue();
                    int intValue6 = ((Number) obj2).intValue();
                    // Conversations are matched by key alone.
                    return Boolean.valueOf(Intrinsics.areEqual(((ConversationItem) ((ConversationAdapter) this.receiver).items.get(intValue5)).key, ((ConversationItem) ((ArrayList) this.state).get(intValue6)).key));
                case 5:
                    int intValue7 = ((Number) obj).intValue();
                    int intValue8 = ((Number) obj2).intValue();
                    return Boolean.valueOf(Intrinsics.areEqual(((HistoryItem) ((ChatMessageDelegate) this.receiver).items.get(intValue7)).question, ((HistoryItem) ((ArrayList) this.state).get(intValue8)).question));
                case 6:
                    int intValue9 = ((Number) obj).intValue();
                    int intValue10 = ((Number) obj2).intValue();
                    return Boolean.valueOf(Intrinsics.areEqual(((UriItem) ((UriItemDelegate) this.receiver).items.get(intValue9)).uri, ((UriItem) ((ArrayList) this.state).get(intValue10)).uri));
                default:
                    int intValue11 = ((Number) obj).intValue();
                    int intValue12 = ((Number) obj2).intValue();
                    return Boolean.valueOf(Intrinsics.areEqual(((UriItemWithAction) ((UriItemActionDelegate) this.receiver).items.get(intValue11)).uri, ((UriItemWithAction) ((ArrayList) this.state).get(intValue12)).uri));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (such as JSON parsing errors) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable propagates.
        // The RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
