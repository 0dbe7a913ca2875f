/*
 * Drives the chat screen through a conversation saved beforehand under a Perplexity model name,
 * then checks what a new question does to the screen, the saved document and the credit balance.
 * openSavedConversation builds one earlier exchange as two JSON arrays (role/content messages and
 * a per-exchange detail record), saves it through ChatViewModel, lets the save finish, opens it by
 * its timestamp and waits for its answer row; both tests start from that state. setUp starts a
 * fresh AI server for each test and tearDown stops it, including after the failure test has
 * already stopped it.
 */
package com.zalrodor.oakai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.chat.FirestoreConversation;
import app.chat4.ChatViewModel;
import app.session.AppSession;
import standins.AiServer;

/** Asking Perplexity in a saved Perplexity conversation: the answer row, the saved turn, the refusals. */
@RunWith(RobolectricTestRunner.class)
public class PerplexityTest {
    /**
     * Used both as the saved conversation's model and as the value the saved document must still
     * carry after the new question.
     */
    private static final String MODEL = "llama-3-sonar-large-32k-online";
    private AiServer server;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        // Clears Robolectric's record of dialogs shown by earlier tests before this test's dialogs
        // are looked up.
        ShadowDialog.reset();
        server = AppDriver.startAi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in, stores one earlier Perplexity turn as the app stores conversations, and opens it. */
    static FrgMain openSavedConversation() throws Exception {
        FrgMain frg = GeminiTest.signedIn();
        // Seconds, one hour back: a clock of 1_700_000_000_000 ms gives 1_700_000_000 - 3600 =
        // 1_699_996_400, which is also the key passed to openConversation below.
        long date = System.currentTimeMillis() / 1000 - 3600;
        // Two messages and one detail record; the first test expects these to grow to four and two
        // after one more question.
        JSONArray history = new JSONArray()
                .put(new JSONObject().put("role", "user").put("content", "Who wrote Hamlet?"))
                .put(new JSONObject().put("role", "assistant").put("content", "Shakespeare wrote it."));
        JSONArray detail = new JSONArray().put(new JSONObject().put("question", "Who wrote Hamlet?")
                .put("answer", "Shakespeare wrote it.").put("timeInMillis", date).put("availableTokens", 50L)
                .put("spentTokens", 20L).put("tokensLeft", 50L));
        new ChatViewModel().saveEncryptedConversation(
                new FirestoreConversation(date, MODEL, 0.5, "normal", history.toString(), detail.toString()));
        // Lets the save complete so the stored conversation exists when openConversation looks it
        // up by date.
        AppDriver.idle();
        FrgMain.getChatScreenModel(frg).openConversation(date);
        // Seeing the old answer confirms the conversation is loaded into the list before any test
        // types a question.
        AppDriver.waitFor(() -> GeminiTest.rows(frg).contains("Shakespeare wrote it."));
        return frg;
    }

    @Test
    public void questionInSavedConversationIsAnsweredAndSavedWithoutCharge() throws Exception {
        FrgMain frg = openSavedConversation();
        frg.getBinding().inputEditText.setText("And Macbeth?");
        // Clicking the input layout's end icon is the send action.
        frg.getBinding().inputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // Checked right after the click, before the server replies: the loading panel shows and
        // echoes the question.
        assertEquals(View.VISIBLE, frg.getBinding().loadingCL.getVisibility());
        assertEquals("And Macbeth?", frg.getBinding().questionTextView.getText().toString());
        // The expected row text counts the question's two words.
        AppDriver.waitFor(() -> GeminiTest.rows(frg).contains("You asked (2 words): And Macbeth?"));
        assertEquals(View.GONE, frg.getBinding().loadingCL.getVisibility());
        // Two rows: the earlier exchange plus the new one.
        assertEquals(2, frg.getBinding().chatRView.getAdapter().getItemCount());
        DocumentSnapshot saved = GeminiTest.savedConversations().get(0);
        assertEquals(MODEL, saved.getString("model"));
        // The detail array grows from 1 to 2 exchanges and the message history from 2 to 4, one
        // user and one assistant message added.
        assertEquals(2, new JSONArray(saved.getString("historyDetailArrayString")).length());
        assertEquals(4, new JSONArray(saved.getString("historyArrayString")).length());
        // The balance is still 50, so this send spent no credits.
        assertEquals(50L, AppSession.credits);
    }

    @Test
    public void failedRequestAndNoNetworkShowTheirDialogs() throws Exception {
        FrgMain frg = openSavedConversation();
        // With the server gone the request fails, which must end in the generic error dialog.
        server.stop();
        GeminiTest.ask(frg, "And Macbeth?");
        assertEquals("Something went wrong", shownDialogTitle());
        AppDriver.showingDialog().dismiss();

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline, giving the second
        // dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GeminiTest.ask(frg, "And Macbeth?");
        assertEquals("No internet connection", shownDialogTitle());
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "Open Wi-Fi settings");
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.WIFI_SETTINGS", settings.getAction());

        // After both failed sends nothing was added: no loading panel, one row, one stored
        // exchange.
        assertEquals(View.GONE, frg.getBinding().loadingCL.getVisibility());
        assertEquals(1, frg.getBinding().chatRView.getAdapter().getItemCount());
        assertEquals(1, new JSONArray(GeminiTest.savedConversations().get(0).getString("historyDetailArrayString")).length());
    }

    /** The first line of the dialog the send ended in. */
    private static String shownDialogTitle() {
        // Waits for a dialog, then cuts its text at the first newline; text with no newline makes
        // indexOf return -1 and substring throw.
        AppDriver.waitFor(() -> AppDriver.showingDialog() != null);
        String text = AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView());
        return text.substring(0, text.indexOf('\n'));
    }
}
