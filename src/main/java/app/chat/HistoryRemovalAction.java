/*
 * Deletes chat history together with the images and audio files its entries point to, as a
 * no-argument Kotlin Function0. The first constructor sets type 0, which trims the last question
 * from the conversation FrgMain has open and rewrites it, or deletes the whole conversation when
 * only one question is left. The second sets type 1, which deletes a conversation picked in
 * ConversationsBottomSheet with every entry's images and audio, unless it is the open one while
 * the sheet's dismissEnabled flag is set, in which case only a busy dialog appears. Files are
 * deleted before the conversation itself, and any Throwable from invoke is rethrown unchanged.
 */
package app.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.zalrodor.oakai.FrgMain;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;

import org.json.JSONArray;

import app.auth.AudioPlayer;
import app.auth.DismissClickListener;
import app.auth.NetworkHelper;
import app.chat4.ChatViewModel;
import app.chat4.ChatScreenViewModel;
import app.chat4.ImageStorageViewModel;
import app.ui.ConversationsBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalrodor.oakai.R;

/**
 * Removes history entries together with their images and audio files:
 * the last question of the open chat, or a whole conversation from the list.
 */
public final class HistoryRemovalAction extends Lambda implements Function0 {
    /**
     * Chooses the branch of invoke and fixes how fragment and payload are cast: 0 means a FrgMain
     * with an AudioPlayer, 1 a ConversationsBottomSheet with a Context.
     */
    public final int type;
    public final Fragment fragment;
    public final Object payload; // AudioPlayer or Context
    /**
     * For type 0 this names the audio file to delete; for type 1 it is the key of the conversation
     * in the sheet's entries map.
     */
    public final long timestamp;

    public HistoryRemovalAction(FrgMain frgMain, AudioPlayer audioPlayer, long timestamp) {
        super(0);
        this.type = 0;
        this.fragment = frgMain;
        this.payload = audioPlayer;
        this.timestamp = timestamp;
    }

    public HistoryRemovalAction(ConversationsBottomSheet conversationsBottomSheet, long timestamp, Context context) {
        super(0);
        this.type = 1;
        this.fragment = conversationsBottomSheet;
        this.timestamp = timestamp;
        this.payload = context;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.type) {
                case 0: {
                    FrgMain frgMain = (FrgMain) this.fragment;
                    // Nothing happens, not even clearing the input, when the map holds no
                    // conversation under lastTimestamp.
                    FirestoreConversation conversation = (FirestoreConversation) frgMain.extras.get(Long.valueOf(frgMain.lastTimestamp));
                    if (conversation != null) {
                        // historyArray holds two entries per question, one for the question and
                        // one for the answer, while historyDetailArray holds one per question; the
                        // trimming below depends on that two-to-one ratio.
                        JSONArray historyArray = new JSONArray(conversation.historyArrayString);
                        JSONArray historyDetailArray = new JSONArray(conversation.historyDetailArrayString);
                        AudioPlayer tts = (AudioPlayer) this.payload;
                        // With more than one question only the last is trimmed; for example 3
                        // detail entries and 6 history entries become 2 and 4.
                        if (historyDetailArray.length() > 1) {
                            // Image ids come from the last detail entry only; a missing imageUUIDs
                            // array means an empty list is passed to deleteImages.
                            JSONArray imageUuids = historyDetailArray.getJSONObject(historyDetailArray.length() - 1).optJSONArray("imageUUIDs");
                            ArrayList imageList = new ArrayList();
                            if (imageUuids != null) {
                                int length = imageUuids.length();
                                for (int i = 0; i < length; i++) {
                                    imageList.add(imageUuids.getString(i));
                                }
                            }
                            ((ImageStorageViewModel) frgMain.imageStorageModel.getValue()).getClass();
                            ImageStorageViewModel.deleteImages(imageList);
                            // deleteAudioFile receives the decimal text of the timestamp given to
                            // the constructor, not a value from the detail entry; a timestamp of
                            // 42 passes "42".
                            tts.deleteAudioFile(String.valueOf(this.timestamp));
                            // A question and its answer take two history entries.
                            historyArray.remove(historyArray.length() - 1);
                            historyArray.remove(historyArray.length() - 1);
                            historyDetailArray.remove(historyDetailArray.length() - 1);
                            String historyString = historyArray.toString();
                            Intrinsics.checkNotNullExpressionValue(historyString, "historyArray.toString()");
                            String historyDetailString = historyDetailArray.toString();
                            Intrinsics.checkNotNullExpressionValue(historyDetailString, "historyDetailArray.toString()");
                            // The rewritten conversation keeps date, model, temperature and
                            // length, replaces only the two JSON strings, and is handed to the
                            // view model's updateConversation.
                            FirestoreConversation updatedConversation = new FirestoreConversation(conversation.date, conversation.model, conversation.temperature, conversation.length, historyString, historyDetailString);
                            ((ChatViewModel) frgMain.chatDataModel.getValue()).updateConversation(updatedConversation);
                            FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                            Bundle bundle = new Bundle();
                            FirebaseUser authUser = FirebaseAuth.getInstance().getCurrentUser();
                            if (authUser != null) {
                                String uid = authUser.getUid();
                                Intrinsics.checkNotNullExpressionValue(uid, "it.uid");
                                bundle.putString("uuid", uid);
                            }
                            // Only this trimming path logs an analytics event; the
                            // whole-conversation deletion below logs none.
                            analytics.logEvent("m_c_remove_last_question", bundle);
                        } else {
                            // With one detail entry the whole conversation is deleted after its
                            // images and audio. An empty detail array also reaches here, and
                            // getJSONObject(0) then throws JSONException before any file or the
                            // conversation is deleted.
                            JSONArray imageUuids = historyDetailArray.getJSONObject(0).optJSONArray("imageUUIDs");
                            ArrayList imageList = new ArrayList();
                            if (imageUuids != null) {
                                int length = imageUuids.length();
                                for (int i = 0; i < length; i++) {
                                    imageList.add(imageUuids.getString(i));
                                }
                            }
                            ((ImageStorageViewModel) frgMain.imageStorageModel.getValue()).getClass();
                            ImageStorageViewModel.deleteImages(imageList);
                            tts.deleteAudioFile(String.valueOf(this.timestamp));
                            ((ChatViewModel) frgMain.chatDataModel.getValue()).deleteConversation(conversation);
                            ((ChatScreenViewModel) frgMain.chatModel.getValue()).setCredits(-1L);
                        }
                        // Runs after both paths, so the input is cleared whether a question was
                        // trimmed or the conversation removed.
                        FrgMain.clearInput(frgMain);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    ConversationsBottomSheet sheet = (ConversationsBottomSheet) this.fragment;
                    long timestamp = this.timestamp;
                    // A conversation other than the open one is always deleted; the open one is
                    // deleted only when dismissEnabled is false, and then credits are also reset
                    // to -1.
                    if (sheet.lastTimestamp != timestamp) {
                        FirestoreConversation conversation = (FirestoreConversation) sheet.entries.get(timestamp);
                        if (conversation != null) {
                            JSONArray detailArray = new JSONArray(conversation.historyDetailArrayString);
                            int length = detailArray.length();
                            for (int i = 0; i < length; i++) {
                                // Each detail entry contributes its own images and an audio file
                                // keyed by its timeInMillis; a missing timeInMillis throws
                                // JSONException partway through, after earlier entries' files were
                                // deleted and before the conversation itself is.
                                JSONArray imageUuids = detailArray.getJSONObject(i).optJSONArray("imageUUIDs");
                                long timeInMillis = detailArray.getJSONObject(i).getLong("timeInMillis");
                                ArrayList imageList = new ArrayList();
                                if (imageUuids != null) {
                                    int imageCount = imageUuids.length();
                                    for (int j = 0; j < imageCount; j++) {
                                        imageList.add(imageUuids.getString(j));
                                    }
                                }
                                ((ImageStorageViewModel) sheet.formatter.getValue()).getClass();
                                ImageStorageViewModel.deleteImages(imageList);
                                ((AudioPlayer) sheet.fallback.getValue()).deleteAudioFile(String.valueOf(timeInMillis));
                            }
                            ((ChatViewModel) sheet.sessionHolder.getValue()).deleteConversation(conversation);
                        }
                    } else if (!sheet.dismissEnabled) {
                        // Same deletion loop as the branch above.
                        FirestoreConversation conversation = (FirestoreConversation) sheet.entries.get(timestamp);
                        if (conversation != null) {
                            JSONArray detailArray = new JSONArray(conversation.historyDetailArrayString);
                            int length = detailArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONArray imageUuids = detailArray.getJSONObject(i).optJSONArray("imageUUIDs");
                                long timeInMillis = detailArray.getJSONObject(i).getLong("timeInMillis");
                                ArrayList imageList = new ArrayList();
                                if (imageUuids != null) {
                                    int imageCount = imageUuids.length();
                                    for (int j = 0; j < imageCount; j++) {
                                        imageList.add(imageUuids.getString(j));
                                    }
                                }
                                ((ImageStorageViewModel) sheet.formatter.getValue()).getClass();
                                ImageStorageViewModel.deleteImages(imageList);
                                ((AudioPlayer) sheet.fallback.getValue()).deleteAudioFile(String.valueOf(timeInMillis));
                            }
                            ((ChatViewModel) sheet.sessionHolder.getValue()).deleteConversation(conversation);
                        }
                        // Unlike the branch above, this reset runs even when the open conversation
                        // is not found in entries.
                        sheet.getNavigator().setCredits(-1L);
                    } else {
                        // The busy dialog is the only effect of this branch; it is built from the
                        // constructor's Context, and BadTokenException is swallowed if its window
                        // cannot be shown.
                        Context context = (Context) this.payload;
                        Intrinsics.checkNotNullParameter(context, "context");
                        try {
                            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
                            alertDialogBuilder.setTitle(R.string.error_title);
                            alertDialogBuilder.setMessage(R.string.busy_message);
                            alertDialogBuilder.setIcon(R.drawable.ic_warning);
                            alertDialogBuilder.setPositiveButton(R.string.okay, new DismissClickListener(2));
                            alertDialogBuilder.show();
                        } catch (WindowManager.BadTokenException ignored) {
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // A checked JSONException from any branch leaves invoke unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast performs no check, so the original Throwable is thrown as is.
        throw (T) thrown;
    }
}
