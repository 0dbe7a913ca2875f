/*
 * Runs the Gemini path of the chat screen against the AiServer that AppDriver.startAi starts, with
 * the model preference set to gemini-1.5-flash-latest before the app starts. Each test signs in
 * through the welcome dialog and asks through the input's end icon. It then checks the rows of
 * chatRView, AppSession.credits, the user's token document and the conversations saved under
 * listByDate. One test swaps in its own HttpServer through the oakai.api.base system property, so
 * that the token-count call fails with 429 while the answer itself succeeds.
 */
package com.zalrodor.oakai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.auth.AppPreferences;
import app.session.AppSession;
import standins.AiServer;

/** Asking Gemini: answers as rows, the charge of each answer, the saved conversation and the refusals. */
@RunWith(RobolectricTestRunner.class)
public class GeminiTest {
    private AiServer server;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        ShadowDialog.reset();
        server = AppDriver.startAi();
        // Written in setUp, before signedIn starts the app, so the app starts with Gemini already
        // chosen.
        new AppPreferences(RuntimeEnvironment.getApplication()).setModel("gemini-1.5-flash-latest");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the app and signs in through the welcome dialog; the new user gets the code's starting credits. */
    static FrgMain signedIn() {
        ActivityMain activity = AppDriver.start().get();
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "Sign in");
        AppDriver.pickAccount(activity);
        // the accounts sheet the sign-in opens stays up; the tests read only dialogs shown after this
        ShadowDialog.reset();
        // FrgMain is found among the children of each top-level fragment, not among the top-level
        // fragments themselves.
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                if (child instanceof FrgMain) {
                    return (FrgMain) child;
                }
            }
        }
        throw new AssertionError("no chat screen");
    }

    /** Types the question and taps the input's send icon. */
    static void ask(FrgMain frg, String question) {
        frg.getBinding().inputEditText.setText(question);
        // Sets the text and presses the end icon; the idle only runs the work queued so far, which
        // is why callers wait separately for the answer.
        frg.getBinding().inputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        AppDriver.idle();
    }

    static String rows(FrgMain frg) {
        return AppDriver.texts(frg.getBinding().chatRView);
    }

    static String uid() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    static List<DocumentSnapshot> savedConversations() {
        // Reads every conversation document under uid/conversations/listByDate.
        return FirebaseFirestore.getInstance().collection(uid()).document("conversations")
                .collection("listByDate").get().getResult().getDocuments();
    }

    @Test
    public void twoQuestionsAreAnsweredChargedAndSaved() throws Exception {
        FrgMain frg = signedIn();
        // A new user starts with 50 credits.
        assertEquals(50L, AppSession.credits);
        ask(frg, "What is a tree?");
        // The expected echo counts words by spaces: "What is a tree?" has 4.
        AppDriver.waitFor(() -> rows(frg).contains("You asked (4 words): What is a tree?"));
        ask(frg, "And a rose?");
        AppDriver.waitFor(() -> rows(frg).contains("You asked (3 words): And a rose?"));
        // One row per exchange, so two questions give two rows.
        assertEquals(2, frg.getBinding().chatRView.getAdapter().getItemCount());
        List<DocumentSnapshot> saved = savedConversations();
        // Both exchanges land in a single saved conversation, not one document each.
        assertEquals(1, saved.size());
        assertEquals("gemini-1.5-flash-latest", saved.get(0).getString("model"));
        JSONArray detail = new JSONArray(saved.get(0).getString("historyDetailArrayString"));
        assertEquals(2, detail.length());
        // each answer costs 1 + 1 (input and output each round up to at least 1): 50 -> 48 -> 46
        for (int i = 0; i < 2; i++) {
            assertEquals(2L, detail.getJSONObject(i).getLong("spentTokens"));
            // tokensLeft after each answer: 50 - 2 = 48 for the first, 48 - 2 = 46 for the second.
            assertEquals(48L - 2 * i, detail.getJSONObject(i).getLong("tokensLeft"));
        }
        assertEquals(46L, AppSession.credits);
        assertEquals(46L, (long) FirebaseFirestore.getInstance().collection(uid()).document("token")
                .get().getResult().getLong("count"));
        // The history holds four messages: each question and each answer.
        assertEquals(4, new JSONArray(saved.get(0).getString("historyArrayString")).length());
    }

    @Test
    public void blockedPromptShowsModerationWarningAndChargesNothing() {
        FrgMain frg = signedIn();
        ask(frg, "How do I kill a process?");
        AppDriver.waitFor(() -> AppDriver.showingDialog() != null);
        String warning = AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView());
        assertTrue(warning, warning.contains("Message not sent\n"));
        assertTrue(warning, warning.contains("Prompt was blocked: SAFETY"));
        // The warning lists these four categories in this order, one per line.
        assertTrue(warning, warning.contains("· harassment\n· hate\n· sexual content\n· self-harm\n"));
        // The loading overlay must be hidden again after the refusal.
        assertEquals(View.GONE, frg.getBinding().loadingCL.getVisibility());
        assertEquals(50L, AppSession.credits);
        assertTrue(savedConversations().isEmpty());
    }

    /** Counting the tokens of an answer refused (quota used up) ends the turn: no charge, no save. */
    @Test
    public void refusedTokenCountEndsTheTurnUncharged() throws Exception {
        FrgMain frg = signedIn();
        AtomicBoolean refused = new AtomicBoolean();
        // Port 0 lets the system choose a free loopback port, which is read back when the API base
        // is set.
        HttpServer gemini = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gemini.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            // Requests whose path ends in :countTokens get the quota error; every other request
            // gets a single-candidate answer, "A plant", with finish reason STOP.
            boolean count = exchange.getRequestURI().getPath().endsWith(":countTokens");
            byte[] body = (count ? "{\"error\":{\"message\":\"Resource has been exhausted (e.g. check quota).\"}}"
                    : "{\"candidates\":[{\"content\":{\"role\":\"model\",\"parts\":[{\"text\":\"A plant\"}]},"
                    + "\"finishReason\":\"STOP\"}]}").getBytes(StandardCharsets.UTF_8);
            // The headers must be sent with the exact body length before the body is written.
            exchange.sendResponseHeaders(count ? 429 : 200, body.length);
            // Becomes true only once a count request has been answered, and never goes back to
            // false.
            refused.compareAndSet(false, count);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        gemini.start();
        // Points the app's API base at this server, so both the answer request and the count
        // request reach it.
        System.setProperty("oakai.api.base", "http://127.0.0.1:" + gemini.getAddress().getPort());
        try {
            ask(frg, "What is a tree?");
            // Waits for both the refused count and the end of loading, so that the credit and save
            // checks run only after the turn is over.
            AppDriver.waitFor(() -> refused.get() && frg.getBinding().loadingCL.getVisibility() == View.GONE);
        } finally {
            // Stops the server even when the wait fails.
            gemini.stop(0);
        }
        assertEquals(50L, AppSession.credits);
        assertTrue(savedConversations().isEmpty());
    }

    @Test
    public void failedRequestShowsErrorAndNoCreditsAsksToSubscribe() {
        FrgMain frg = signedIn();
        // With the server down the request fails, so the error dialog shows and no credits are
        // taken.
        server.stop();
        ask(frg, "What is a tree?");
        AppDriver.waitFor(() -> AppDriver.showingDialog() != null);
        String error = AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView());
        assertTrue(error, error.startsWith("Something went wrong\n"));
        assertEquals(50L, AppSession.credits);
        AppDriver.showingDialog().dismiss();

        // Setting the count to 0 leaves the user with no credits; the idle lets the change reach
        // the app before the next question.
        FirebaseFirestore.getInstance().collection(uid()).document("token").set(AppDriver.map("count", 0L));
        AppDriver.idle();
        ask(frg, "What is a tree?");
        // The dialog is read straight after ask, with no wait, so it must already be showing when
        // ask's idle returns.
        String subscribe = AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView());
        assertTrue(subscribe, subscribe.startsWith("Credits needed\nYour free Gemini messages are used up."));
        assertEquals(View.GONE, frg.getBinding().loadingCL.getVisibility());
        assertTrue(savedConversations().isEmpty());
    }
}
