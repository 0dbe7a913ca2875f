/*
 * Checks the actions on the last answer row of a saved conversation holding two exchanges: copying
 * by long-press and button, sharing, the usage dialog and deleting the last exchange. stored reads
 * the conversation back through the session helper's live data, keyed by its timestamp, and
 * returns its exchange count and message count, checked before and after the delete. The row is
 * reached through its view binding after forcing a layout, so the RecyclerView has created its
 * view holders.
 */
package com.zalrodor.oakai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chat.FirestoreConversation;
import layout.PlayerBinding;

/** The actions of an answer row: copy, share, token usage, delete the last exchange. */
@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {

    @Before
    public void setUp() {
        AppDriver.reset();
        ShadowDialog.reset();
    }

    /** The saved conversation as the app reads it back from the store (decrypted): its exchanges and history messages. */
    private static int[] stored(ActivityMain activity) {
        // The live-data map is keyed by the conversation's timestamp, so 1_700_000_000L must match
        // the value saved in the test; a missing key leaves saved null and the field access
        // throws.
        FirestoreConversation saved = (FirestoreConversation) ((Map<?, ?>) activity.getSessionHelper()
                .getConversationsLiveData().getValue()).get(1_700_000_000L);
        try {
            // {exchanges, messages}: two saved exchanges give {2, 4}, since each exchange stores a
            // user and an assistant message.
            return new int[] {new JSONArray(saved.historyDetailArrayString).length(), new JSONArray(saved.historyArrayString).length()};
        } catch (JSONException e) {
            // Turns malformed JSON into a test failure, so the waitFor lambda can call this
            // without handling a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void rowActionsCopyShareShowUsageAndDeleteLast() throws Exception {
        ActivityMain activity = ConversationsTest.signedIn();
        ConversationsTest.save(activity, 1_700_000_000L, "Q one", "A one", "Q two", "A two");
        ConversationsTest.open(activity, 0);
        assertArrayEquals(new int[] {2, 4}, stored(activity));
        RecyclerView chat = ConversationsTest.frgMain(activity).getBinding().chatRView;
        // Without measure and layout the RecyclerView has no bound view holders and
        // findViewHolderForAdapterPosition returns null.
        chat.measure(0, 0);
        chat.layout(0, 0, 1000, 4000);
        // Adapter position 1 is the second exchange, "Q two" / "A two".
        PlayerBinding last = (PlayerBinding) ((app.chat2.ViewBindingHolder) chat.findViewHolderForAdapterPosition(1)).getBinding();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // Long-pressing the prompt copies only the question; long-pressing the answer copies only
        // the answer.
        last.promptText.performLongClick();
        assertEquals("Q two", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        last.answerText.performLongClick();
        assertEquals("A two", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        last.copyButton.performClick();
        String exchange = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copy button puts the whole exchange on the clipboard, question and answer each
        // followed by a blank line.
        assertTrue(exchange, exchange.contains("\nQ two\n\n") && exchange.contains("\nA two\n\n"));
        // The button named retryButton opens a share chooser whose text equals the exchange just
        // copied.
        last.retryButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(exchange, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The button named shareButton opens the usage dialog, which must list the figures 12 and
        // 2.
        last.shareButton.performClick();
        AppDriver.idle();
        String usage = AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView());
        assertTrue(usage, usage.contains(": 12\n") && usage.contains(": 2\n"));
        AppDriver.showingDialog().dismiss();
        AppDriver.idle();

        File audio = new File(activity.getFilesDir(), "1700000002.mp3");
        // The file must exist before the delete so that its absence afterwards proves the delete
        // removed it.
        assertTrue(audio.createNewFile());
        last.deleteButton.performClick();
        AppDriver.idle();
        ((AlertDialog) AppDriver.showingDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertFalse(audio.exists());
        // The store update is asynchronous, so this waits until one exchange remains; the pair
        // then reads {1, 2}.
        AppDriver.waitFor(() -> stored(activity)[0] == 1);
        assertArrayEquals(new int[] {1, 2}, stored(activity));
        String rows = AppDriver.texts(chat);
        // The list keeps the first exchange and drops the second.
        assertTrue(rows, rows.contains("Q one") && !rows.contains("Q two"));
    }
}
