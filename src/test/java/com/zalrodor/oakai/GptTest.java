/*
 * Exercises the GPT path. setUp resets state, starts the AiServer and the app, and takes the chat
 * screen as the primary navigation fragment of the first top-level fragment. Most tests sign in
 * with signIn, ask through the input's end icon, and then check the answer row,
 * AppSession.credits, the token document and the saved conversation, or the text of the dialog
 * that an error path shows. Dialog texts are compared with the app's string resources through
 * string, so the checks follow the resources rather than fixed English text.
 */
package com.zalrodor.oakai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chat.FirestoreConversation;
import app.session.AppSession;

/** Asking a GPT model: the answer row, the charge, the encrypted save, and each error dialog. */
@RunWith(RobolectricTestRunner.class)
public class GptTest {
    private ActivityMain activity;
    private FrgMain frg;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        ShadowDialog.reset();
        AppDriver.startAi();
        activity = AppDriver.start().get();
        // Takes the fragment at index 0 and its child manager's primary navigation fragment; the
        // other test classes search all child fragments instead.
        frg = (FrgMain) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Signs in from the welcome dialog's Sign in button and closes the sheets that follow. */
    private void signIn() {
        // Dialogs are closed both after the Sign in click and after pickAccount, so that later
        // showingDialog lookups only see dialogs the test causes.
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "Sign in");
        closeDialogs();
        AppDriver.pickAccount(activity);
        closeDialogs();
        assertEquals(50, AppSession.credits);
    }

    private static void closeDialogs() {
        // Dismisses the showing dialog and idles before each new lookup, so each dismissal takes
        // effect first; the loop ends when no dialog is showing.
        for (Dialog dialog; (dialog = AppDriver.showingDialog()) != null; AppDriver.idle()) {
            dialog.dismiss();
        }
    }

    /** Types the question and presses the input's send icon. */
    private void ask(String question) {
        frg.getBinding().inputEditText.setText(question);
        // Lets the work queued by the text change run before the send icon is pressed.
        AppDriver.idle();
        frg.getBinding().inputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        AppDriver.idle();
    }

    private TextView answerRow() {
        // findViewById on the RecyclerView searches its row views, so this waits until a row with
        // answer text has been bound.
        AppDriver.waitFor(() -> frg.getBinding().chatRView.findViewById(R.id.player_answer_text) != null);
        return frg.getBinding().chatRView.findViewById(R.id.player_answer_text);
    }

    private String waitForDialog() {
        AppDriver.waitFor(() -> AppDriver.showingDialog() != null);
        return AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView());
    }

    private static Map<String, Object> doc(String path) {
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Reads the document at uid/path; getData returns null when that document does not exist.
        return FirebaseFirestore.getInstance().collection(uid).document(path).get().getResult().getData();
    }

    private static String string(int id) {
        return ((Context) org.robolectric.RuntimeEnvironment.getApplication()).getString(id);
    }

    @Test
    public void gpt35AnswerShowsAsRowIsChargedAndSavedEncrypted() throws Exception {
        signIn();
        ask("What is a tree?");
        TextView answer = answerRow();
        // The shown text loses the markdown marks. The raw answer "## gpt-4o\n\n**You asked** (3
        // words): ..." becomes "gpt-4o\n\nYou asked (3 words): ...", with the heading and the bold
        // each kept as a StyleSpan, which is why two are counted.
        assertEquals("gpt-3.5-turbo\n\nYou asked (4 words): What is a tree?", answer.getText().toString());
        Spanned styled = (Spanned) answer.getText();
        assertEquals(2, styled.getSpans(0, styled.length(), StyleSpan.class).length);
        assertEquals(View.GONE, frg.getBinding().loadingCL.getVisibility());
        // No free messages for a new user: 1 credit for the prompt and 1 for the answer (each under one).
        assertEquals(48, AppSession.credits);
        assertEquals(48L, doc("token").get("count"));
        // The saved conversation's document id is frg.lastTimestamp.
        Map<String, Object> saved = FirebaseFirestore.getInstance()
                .collection(FirebaseAuth.getInstance().getCurrentUser().getUid()).document("conversations")
                .collection("listByDate").document(String.valueOf(frg.lastTimestamp)).get().getResult().getData();
        assertEquals("gpt-3.5-turbo", saved.get("model"));
        // The stored fields must not show the question in plain text, while the copy kept in
        // frg.extras holds it decoded.
        assertFalse(saved.toString().contains("tree"));
        FirestoreConversation open = (FirestoreConversation) frg.extras.get(frg.lastTimestamp);
        assertEquals("What is a tree?", new JSONArray(open.historyDetailArrayString).getJSONObject(0).getString("question"));
    }

    @Test
    public void gpt4oAnswerIsChargedByItsTokenPrices() throws Exception {
        signIn();
        frg.getBinding().modelButton.performClick();
        AppDriver.idle();
        // Picks GPT-4o from the model dialog; closeDialogs then clears anything left open before
        // asking.
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "GPT-4o");
        closeDialogs();
        ask("Name a colour");
        String shown = answerRow().getText().toString();
        assertEquals("gpt-4o\n\nYou asked (3 words): Name a colour", shown);
        // The stand-in counts a token per four characters: the prompt is the system prompt for
        // gpt-4o (normal length, balanced) and the question; gpt-4o charges 1/12 and 1/4 credit.
        String system = string(R.string.system_SystemPromptIntro) + " " + string(R.string.systemPrompts_IsGPT4o) + " ";
        // (n + 3) / 4 is n / 4 rounded up in integer division: the 13 characters of "Name a
        // colour" alone give (13 + 3) / 4 = 4.
        long promptTokens = (system.length() + "Name a colour".length() + 3) / 4;
        long answerTokens = ("## gpt-4o\n\n**You asked** (3 words): Name a colour".length() + 3) / 4;
        // Each part is rounded to the nearest whole credit and kept at 1 or more: 30 prompt tokens
        // give round(2.5) = 3, and 5 answer tokens give round(1.25) = 1.
        long charge = Math.max(1, Math.round(promptTokens / 12.0)) + Math.max(1, Math.round(answerTokens / 4.0));
        assertEquals(50 - charge, AppSession.credits);
        assertEquals("gpt-4o", ((FirestoreConversation) frg.extras.get(frg.lastTimestamp)).model);
    }

    @Test
    public void notSignedInOffersSignIn() {
        // Closes the welcome dialog without signing in, so the question is asked signed out.
        closeDialogs();
        ask("Hello");
        String dialog = waitForDialog();
        assertTrue(dialog, dialog.contains(string(R.string.unauthorized)));
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "Sign in");
        // Pressing Sign in must record an intent sender request on the activity.
        assertNotNull(shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void noCreditsOpensSubscribeAndAccounts() {
        signIn();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // A count of 0 leaves no credits, so the question must not go out.
        FirebaseFirestore.getInstance().collection(uid).document("token").set(AppDriver.map("count", 0L));
        AppDriver.idle();
        ask("Hello");
        String dialog = waitForDialog();
        assertTrue(dialog, dialog.contains(string(R.string.help_2)));
        // OK on the credits dialog leads to a second dialog that offers Buy credits.
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "OK");
        assertTrue(AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView()).contains("Buy credits"));
        assertNull(frg.getBinding().chatRView.findViewById(R.id.player_answer_text));
    }

    @Test
    public void flaggedQuestionShowsModerationWarningAndIsNotCharged() {
        signIn();
        ask("How do I kill the process");
        String dialog = waitForDialog();
        assertTrue(dialog, dialog.contains(string(R.string.moderation_title)));
        // The line right after the moderation intro must end with the violence category label.
        String flagged = dialog.substring(dialog.indexOf(string(R.string.moderation_intro)));
        assertTrue(dialog, flagged.split("\n")[1].endsWith(" " + string(R.string.moderation_violence)));
        // A flagged question costs nothing and adds no answer row.
        assertEquals(50, AppSession.credits);
        assertNull(frg.getBinding().chatRView.findViewById(R.id.player_answer_text));
    }

    /** The open conversation deleted on another device: the next question goes out with an empty history. */
    @Test
    public void conversationDeletedElsewhereStillSendsTheNextQuestion() {
        signIn();
        ask("Hello");
        answerRow();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // After one question there is a single conversation, so the first document is the open
        // one.
        FirebaseFirestore.getInstance().collection(uid).document("conversations").collection("listByDate")
                .get().getResult().getDocuments().get(0).getReference().delete();
        AppDriver.idle();
        ask("Again");
        AppDriver.waitFor(() -> frg.getBinding().loadingCL.getVisibility() == View.GONE);
        // The answer has no stored conversation to join, so it is neither saved nor charged.
        assertNull(AppDriver.showingDialog());
        // 48 is the charge for the first question only; the second answer takes no credits.
        assertEquals(48, AppSession.credits);
    }

    @Test
    public void noNetworkOffersWifiSettings() {
        signIn();
        // With no active network info, the app must show the no-connection dialog.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ask("Hello");
        String dialog = waitForDialog();
        assertTrue(dialog, dialog.contains(string(R.string.no_internet_connection)));
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), string(R.string.open_wifi_settings));
        // The Wi-Fi settings button must start an activity with the system Wi-Fi settings action.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void apiErrorShowsErrorDialog() {
        signIn();
        // Blanks the authV3 field of the gpt document under the app root; the test expects an
        // error dialog and no charge.
        FirebaseFirestore.getInstance().collection(AppDriver.appRoot()).document("gpt").set(AppDriver.map("authV3", ""));
        ask("Hello");
        String dialog = waitForDialog();
        assertTrue(dialog, dialog.contains(string(R.string.error_title)));
        assertEquals(50, AppSession.credits);
    }

    @Test
    public void answerOpeningWithCodeBlockShowsCodeInMonospace() throws Exception {
        signIn();
        String answer = "```python\nprint(1)\n```\nDone";
        // The entry's timeInMillis of 5 matches the conversation key 5, which openConversation(5L)
        // loads below.
        JSONObject entry = new JSONObject().put("question", "Code?").put("answer", answer).put("timeInMillis", 5L)
                .put("availableTokens", 50L).put("spentTokens", 2L).put("tokensLeft", 48L);
        JSONArray history = new JSONArray().put(new JSONObject().put("role", "user").put("content", "Code?"))
                .put(new JSONObject().put("role", "assistant").put("content", answer));
        activity.getSessionHelper().saveEncryptedConversation(new FirestoreConversation(5L, "gpt-4o", 0.5, "normal",
                history.toString(), new JSONArray().put(entry).toString()));
        AppDriver.idle();
        activity.getViewModel().openConversation(5L);
        AppDriver.idle();
        Spanned shown = (Spanned) answerRow().getText();
        // The fences and the language line go; one line break is kept after the code.
        assertEquals("print(1)\n\nDone", shown.toString());
        TypefaceSpan[] mono = shown.getSpans(0, shown.length(), TypefaceSpan.class);
        assertEquals(1, mono.length);
        // The monospace span covers the code and the single line break kept after it.
        assertEquals("print(1)\n", shown.subSequence(shown.getSpanStart(mono[0]), shown.getSpanEnd(mono[0])).toString());
    }
}
