/*
 * Drives the conversations sheet under Robolectric: it signs in through the welcome dialog, writes
 * two encrypted conversations through the activity's session helper, opens each one from the
 * sheet, checks the row texts and their order, and deletes the older one. After the delete it
 * checks that the Firestore document, the local audio file and the stored image are all gone. The
 * static helpers build on each other: open calls menu, menu finds the chat screen through frgMain,
 * and sheet reads the fragment that the menu's Conversations button adds under the tag
 * BotsheetConversations.
 */
package com.zalrodor.oakai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chat.FirestoreConversation;
import app.chat4.ChatViewModel;
import app.ui.ConversationsBottomSheet;

/** The conversations sheet: listing, opening and deleting saved conversations. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

    @Before
    public void setUp() {
        AppDriver.reset();
        // Clears the record of shown dialogs so that dialog lookups in this test only find the
        // dialogs it opens itself.
        ShadowDialog.reset();
    }

    /** Starts the app and signs in through the welcome dialog; closes what shows after. */
    static ActivityMain signedIn() {
        ActivityMain activity = AppDriver.start().get();
        // The dialog showing right after start is taken to be the welcome dialog; clicking its
        // Sign in text starts the sign-in that pickAccount then completes.
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "Sign in");
        AppDriver.pickAccount(activity);
        return activity;
    }

    /** Saves a conversation as the app does (encrypted, under the user's listByDate), one exchange a pair. */
    static void save(ActivityMain activity, long date, String... questionsAndAnswers) throws Exception {
        // history gets two role/content messages per exchange, and details gets one object per
        // exchange; the texts go in unescaped, so they must hold no double quote or backslash.
        StringBuilder history = new StringBuilder("[");
        StringBuilder details = new StringBuilder("[");
        // Steps by pairs; an odd number of strings makes i + 1 run past the end and throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < questionsAndAnswers.length; i += 2) {
            String sep = i == 0 ? "" : ",";
            history.append(sep).append("{\"role\":\"user\",\"content\":\"").append(questionsAndAnswers[i])
                    .append("\"},{\"role\":\"assistant\",\"content\":\"").append(questionsAndAnswers[i + 1]).append("\"}");
            // The values come from i, which steps 0, 2, 4 and so on: the second exchange of the
            // conversation saved at 1_700_100_000 gets timeInMillis 1_700_100_002, spentTokens 12,
            // ttsTokens 2 and image id img1700100002.
            details.append(sep).append("{\"timeInMillis\":").append(date + i).append(",\"question\":\"")
                    .append(questionsAndAnswers[i]).append("\",\"answer\":\"").append(questionsAndAnswers[i + 1])
                    .append("\",\"spentTokens\":").append(10 + i).append(",\"ttsTokens\":").append(i)
                    .append(",\"imageUUIDs\":[\"img").append(date + i).append("\"]}");
        }
        // The date is also the conversation's key: the test later looks up listByDate document
        // 1700000000 and the audio file named after that same number.
        activity.getSessionHelper().saveEncryptedConversation(new FirestoreConversation(date, "gpt-4o", 0.5, "normal",
                history.append("]").toString(), details.append("]").toString()));
        // Lets the save's queued work and callbacks run before the caller reads anything back.
        AppDriver.idle();
    }

    /**
     * FrgMain sits one level down, among the child fragments of each top-level fragment; the first
     * match is returned.
     */
    static FrgMain frgMain(ActivityMain activity) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                if (child instanceof FrgMain) {
                    return (FrgMain) child;
                }
            }
        }
        throw new AssertionError("no FrgMain");
    }

    /** Opens the menu from the composer and clicks one of its buttons. */
    static void menu(ActivityMain activity, String button) {
        FrgMain frg = frgMain(activity);
        // The menu sheet is added only once the looper runs, so the idle must come before the tag
        // lookup, which would otherwise return null.
        frg.getBinding().menuButton.performClick();
        AppDriver.idle();
        DialogFragment menu = (DialogFragment) frg.getChildFragmentManager().findFragmentByTag("BotsheetMenu");
        AppDriver.click(menu.getDialog().getWindow().getDecorView(), button);
    }

    static ConversationsBottomSheet sheet(ActivityMain activity) {
        // Returns null while the sheet is not added, because findFragmentByTag gives null and
        // casting null is allowed.
        return (ConversationsBottomSheet) frgMain(activity).getChildFragmentManager().findFragmentByTag("BotsheetConversations");
    }

    /** Opens the conversation on the given row of the sheet (from the menu) and lets it load. */
    static void open(ActivityMain activity, int row) {
        menu(activity, "Conversations");
        RecyclerView list = sheet(activity).getBinding().recyclerView;
        // RecyclerView creates its rows only during layout. Measuring with 0 specs (UNSPECIFIED)
        // and laying it out in a 1000 by 2000 box creates the view holders, so
        // findViewHolderForAdapterPosition does not return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        AppDriver.idle();
    }

    static String stamp(ActivityMain activity, long seconds) {
        Date date = new Date(seconds * 1000);
        // The clock part follows the device setting: HH:mm when it is 24-hour, hh:mm a otherwise,
        // both in the default time zone.
        String time = new SimpleDateFormat(DateFormat.is24HourFormat(activity) ? "HH:mm" : "hh:mm a").format(date);
        // Builds the row stamp as the date, then the model_prompt string, then the time, separated
        // by spaces; seconds are multiplied by 1000 because Date takes milliseconds.
        return new SimpleDateFormat("yyyy/MM/dd").format(date) + " " + activity.getString(R.string.model_prompt) + " " + time;
    }

    @Test
    public void listsOpensAndDeletesSavedConversations() throws Exception {
        ActivityMain activity = signedIn();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        save(activity, 1_700_000_000L, "Old question", "Old answer");
        save(activity, 1_700_100_000L, "First new", "Answer one", "Last new", "Answer two");
        // The empty file named after the first conversation's date is expected to be removed
        // together with that conversation.
        File audio = new File(activity.getFilesDir(), "1700000000.mp3");
        assertTrue(audio.createNewFile());
        // The path uid/img1700000000 matches the image id that save wrote for the first exchange
        // (date + 0), so the delete has a stored image to remove.
        FirebaseStorage.getInstance().getReference().child(uid + "/img1700000000").putBytes(new byte[] {1, 2});
        AppDriver.waitFor(() -> FirebaseStorage.getInstance().getReference().child(uid + "/img1700000000")
                .getDownloadUrl().isSuccessful());

        // Row 1 is the older conversation, because the sheet lists the newest first, as the
        // assertion below shows.
        open(activity, 1);
        String screen = AppDriver.texts(activity.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Old question") && screen.contains("Old answer"));
        menu(activity, "Conversations");
        String rows = AppDriver.texts(sheet(activity).getBinding().recyclerView);
        // Each row shows the conversation's last question, its stamp and the Delete label; this is
        // why the newer conversation shows Last new rather than First new.
        assertEquals("Last new\n" + stamp(activity, 1_700_100_000L) + "\nDelete\nOld question\n"
                + stamp(activity, 1_700_000_000L) + "\nDelete\n", rows);

        menu(activity, "New chat");
        // New chat must clear the shown messages.
        assertFalse(AppDriver.texts(frgMain(activity).getBinding().chatRView).contains("Old question"));
        open(activity, 0);
        String chat = AppDriver.texts(frgMain(activity).getBinding().chatRView);
        assertTrue(chat, chat.contains("Last new") && chat.contains("Answer two") && !chat.contains("Old question"));

        menu(activity, "Conversations");
        RecyclerView list = sheet(activity).getBinding().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Clicks the Delete text inside row 1, which shows a confirmation dialog naming that
        // conversation.
        AppDriver.click(list.findViewHolderForAdapterPosition(1).itemView, "Delete");
        AlertDialog confirm = (AlertDialog) AppDriver.showingDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("Old question"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls until the document is gone; the file and image checks come after this, since the
        // delete is only known to be done once this condition holds.
        AppDriver.waitFor(() -> !FirebaseFirestore.getInstance().collection(uid).document("conversations")
                .collection("listByDate").document("1700000000").get().getResult().exists());
        assertFalse(audio.exists());
        AppDriver.waitFor(() -> !FirebaseStorage.getInstance().getReference().child(uid + "/img1700000000")
                .getDownloadUrl().isSuccessful());
        // The sheet stays open after the delete and now lists only the remaining conversation.
        assertNotNull(sheet(activity));
        assertEquals("Last new\n" + stamp(activity, 1_700_100_000L) + "\nDelete\n",
                AppDriver.texts(sheet(activity).getBinding().recyclerView));
    }
}
