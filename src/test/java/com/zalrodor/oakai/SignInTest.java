/*
 * Robolectric tests that drive ActivityMain through its welcome dialog, menu, account sheet and
 * send button, then check the signed-in state in three places: FirebaseAuth's current user,
 * Firestore documents kept in a collection named by the user's uid, and the static AppSession
 * fields together with the labels that show them. A test signs in first wherever it needs a uid,
 * because getCurrentUser() is null until then. Documents are written straight to Firestore and
 * their effects are asserted only after AppDriver.idle(), so the checks follow the app's listeners
 * rather than the test's own writes. dialogWith searches ShadowDialog's shown list, which setUp
 * clears.
 */
package com.zalrodor.oakai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableSharedFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.chat.FirestoreConversation;
import app.chat4.ChatViewModel;
import app.session.AppSession;
import kotlin.collections.MapsKt;

/** Sign in and out through the app's own controls, and the signed-in user's live data. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        AppDriver.reset();
        // ShadowDialog keeps every dialog shown since its last reset, dismissed ones included.
        // Clearing it before each test stops a dialog from an earlier test from matching
        // dialogWith here.
        ShadowDialog.reset();
    }

    private static FirebaseFirestore db() {
        return FirebaseFirestore.getInstance();
    }

    /**
     * getResult() is read at once, so the get() task must already be complete or the call throws.
     * getData() is null for a missing document, which turns a later .get(key) into a
     * NullPointerException. A slash path such as conversations/listByDate/1000 resolves to a
     * document in a subcollection under the uid collection.
     */
    private static Map<String, Object> doc(String uid, String name) {
        return db().collection(uid).document(name).get().getResult().getData();
    }

    /** Signs in from the welcome dialog's Sign in button, choosing the account in the picker. */
    private static ActivityMain signIn(ActivityController<ActivityMain> controller) {
        // Expects the welcome dialog to be showing, since showingDialog() is dereferenced without
        // a null check. After pickAccount the account sheet is left open, which credits() and the
        // sign-out tests rely on.
        ActivityMain activity = controller.get();
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "Sign in");
        AppDriver.pickAccount(activity);
        return activity;
    }

    private static View sheet(ActivityMain activity, String tag) {
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null when no fragment has the tag, when it has no dialog, or when the dialog is hidden.
        // So assertNull(sheet(...)) passes once a sheet is dismissed, as well as when it was never
        // added.
        return sheet == null || sheet.getDialog() == null || !sheet.getDialog().isShowing()
                ? null : sheet.getDialog().getWindow().getDecorView();
    }

    private static String credits(ActivityMain activity) {
        // Only valid while BotsheetAccount is showing; otherwise sheet() returns null and
        // findViewById throws.
        return ((TextView) sheet(activity, "BotsheetAccount").findViewById(R.id.creditsTextView)).getText().toString();
    }

    /** The showing dialog whose text contains text, or null. */
    private static View dialogWith(String text) {
        // The shown list includes dismissed dialogs, hence the isShowing() check; the first match
        // in showing order wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View root = dialog.getWindow().getDecorView();
            if (dialog.isShowing() && AppDriver.texts(root).contains(text)) {
                return root;
            }
        }
        return null;
    }

    private static void goOffline(Activity activity) {
        // With no active network info, ConnectivityManager reports no connection, which the
        // offline tests expect the app to treat as having no internet.
        shadowOf((ConnectivityManager) activity.getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    @Test
    public void signInFromWelcomeCreatesUserDocumentsAndShowsBalance() {
        ActivityMain activity = signIn(AppDriver.start());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("test.user@example.com", doc(uid, "userInfo").get("email"));
        assertEquals(Boolean.FALSE, doc(uid, "userInfo").get("showAlertFraud"));
        // A new user starts with what the code gives: 50 credits, no trial messages.
        assertEquals(50L, doc(uid, "token").get("count"));
        assertEquals(50L, AppSession.credits);
        assertEquals(0L, AppSession.trialCount);
        // The label is read from the account sheet that sign-in leaves open, and must match the
        // balance as text.
        assertEquals("50", credits(activity));
        assertNotNull(dialogWith("You are signed in."));
    }

    @Test
    public void signInFromMenuShowsAccountAndCreditLabel() {
        ActivityMain activity = AppDriver.start().get();
        // The welcome is closed and the dialog list cleared so that dialogWith below can only find
        // the menu.
        AppDriver.showingDialog().dismiss();
        AppDriver.idle();
        ShadowDialog.reset();
        activity.findViewById(R.id.menuButton).performClick();
        AppDriver.idle();
        View menu = dialogWith("Get the app on Google Play");
        AppDriver.click(menu, "Sign in");
        AppDriver.pickAccount(activity);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        // The same menu root is read again after sign-in, so the menu is expected to update in
        // place. The trailing \n pins whole lines, so a label such as Credits: 500 would not
        // match.
        String texts = AppDriver.texts(menu);
        assertTrue(texts, texts.contains("Credits: 50\n"));
        assertTrue(texts, texts.contains("Test User\n"));
        assertNull(AppDriver.find(menu, "Sign in"));
    }

    @Test
    public void listenersFollowDocumentChanges() throws Exception {
        ActivityMain activity = signIn(AppDriver.start());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        ChatViewModel session = activity.getSessionHelper();

        // The token document is written directly, not through the app, to check that its listener
        // copies count 7 into AppSession and into the sheet label.
        db().collection(uid).document("token").set(AppDriver.map("count", 7L));
        AppDriver.idle();
        assertEquals(7L, AppSession.credits);
        assertEquals("7", credits(activity));
        String pkg = activity.getPackageName();
        // The flag lives in a preferences file named after the package, under a key that is also
        // prefixed with the package name.
        assertTrue(activity.getSharedPreferences(pkg + ".data.xml", 0).getBoolean(pkg + ".hasToken", false));

        db().collection(uid).document("trial").set(AppDriver.map("count", 3L));
        AppDriver.idle();
        assertEquals(3L, AppSession.trialCount);

        // A saved conversation comes back decrypted with the key stored beside it.
        String history = "[{\"role\":\"user\",\"content\":\"hello there\"}]";
        String detail = "[{\"question\":\"hello there\",\"answer\":\"general kenobi\"}]";
        session.saveEncryptedConversation(new FirestoreConversation(1000L, "gpt-4o", 0.5, "normal", history, detail));
        AppDriver.idle();
        Map<String, Object> stored = doc(uid, "conversations/listByDate/1000");
        // The stored history must not contain the plaintext, while the live copy read back below
        // must equal it exactly.
        assertFalse(((String) stored.get("historyArrayString")).contains("hello there"));
        // The map is keyed by Long, so get(1000L) is needed; an Integer 1000 would not find the
        // entry.
        FirestoreConversation read = (FirestoreConversation) ((Map<?, ?>) session.getConversationsLiveData().getValue()).get(1000L);
        assertEquals(history, read.historyArrayString);
        assertTrue(read.historyDetailArrayString.contains("general kenobi"));

        // The user document's fraud flag raises the alert on the chat screen.
        db().collection(uid).document("userInfo").set(AppDriver.map("showAlertFraud", true), com.google.firebase.firestore.SetOptions.merge());
        // The merge write keeps userInfo's other fields, such as email. Idling lets the listener
        // see the flag before the dialog is looked up by its title.
        AppDriver.idle();
        assertNotNull(dialogWith(activity.getString(R.string.security_check_title)));
    }

    /** A fraud flag set while the app was closed raises the notice at the next start, and stays set. */
    @Test
    public void fraudFlagSetWhileClosedShowsTheNoticeAtTheNextStart() {
        ActivityController<ActivityMain> closed = AppDriver.start();
        signIn(closed);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The first activity is destroyed before the flag is written, so only the second start can
        // notice it.
        closed.pause().stop().destroy();
        db().collection(uid).document("userInfo").set(AppDriver.map("showAlertFraud", true), com.google.firebase.firestore.SetOptions.merge());
        // Cleared so that the notice found below must have been shown by the second start.
        ShadowDialog.reset();
        ActivityMain activity = AppDriver.start().get();
        View notice = dialogWith(activity.getString(R.string.fraud_alert_message));
        assertNotNull(notice);
        // The texts start with the title, which shows the notice is the security-check dialog
        // itself.
        assertTrue(AppDriver.texts(notice).startsWith("Security check\n"));
        // Showing the notice does not clear the flag.
        assertEquals(Boolean.TRUE, doc(uid, "userInfo").get("showAlertFraud"));
    }

    @Test
    public void purchaseRecordNotFromPlayResetsBalance() {
        ActivityMain activity = signIn(AppDriver.start());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        db().collection(uid).document("purchaseInfo").collection("credits_4k").document("a")
                .set(AppDriver.map("orderId", "GPA.1234-5678"));
        // An order id in the GPA. form leaves the starting balance of 50 unchanged.
        AppDriver.idle();
        assertEquals(50L, AppSession.credits);
        db().collection(uid).document("purchaseInfo").collection("credits_8k").document("b")
                .set(AppDriver.map("orderId", "FAKE-1"));
        // The second record, with order id FAKE-1 under another product's subcollection, is
        // expected to zero the token document; AppSession and the label then follow the document
        // to 0.
        AppDriver.idle();
        assertEquals(0L, doc(uid, "token").get("count"));
        assertEquals(0L, AppSession.credits);
        assertEquals("0", credits(activity));
    }

    @Test
    public void restartOfSignedInUserKeepsBalanceAndWatchesData() {
        ActivityController<ActivityMain> first = AppDriver.start();
        signIn(first);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        db().collection(uid).document("token").set(AppDriver.map("count", 12L));
        AppDriver.idle();
        first.pause().stop().destroy();
        // Zeroing the static balance means the 12 read after the restart must come from the second
        // start, not from the first run.
        AppSession.credits = 0;

        ActivityController<ActivityMain> second = AppDriver.start();
        // The existing balance is not set back to the starting count.
        assertEquals(12L, doc(uid, "token").get("count"));
        assertEquals(12L, AppSession.credits);
        // A further write of 11 shows that the restarted activity watches the document again.
        db().collection(uid).document("token").set(AppDriver.map("count", 11L));
        AppDriver.idle();
        assertEquals(11L, AppSession.credits);
        // The sign-in helper's account live data holds the FirebaseUser itself, restored without a
        // new picker.
        assertEquals(second.get().getSignInHelper().getGoogleSignInAccount().getValue(),
                FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signOutFromAccountsSheetReturnsToSignedOutState() throws Exception {
        ActivityMain activity = signIn(AppDriver.start());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        activity.getSessionHelper().saveEncryptedConversation(new FirestoreConversation(1000L, "gpt-4o", 0.5, "normal",
                "[{\"role\":\"user\",\"content\":\"hi\"}]", "[{\"question\":\"hi\",\"answer\":\"yo\"}]"));
        AppDriver.idle();
        // A non-zero start time lets the assertion below show that sign-out resets it to 0.
        AppSession.startTime = 5L;
        AppDriver.click(sheet(activity, "BotsheetAccount"), "Sign out");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(sheet(activity, "BotsheetAccount"));
        assertNull(activity.getSignInHelper().getGoogleSignInAccount().getValue());
        assertEquals(0L, AppSession.startTime);
        // Kotlin's emptyMap equals any empty Map, so this checks that sign-out empties the
        // conversations.
        assertEquals(MapsKt.emptyMap(), activity.getSessionHelper().getConversationsLiveData().getValue());
        // The user's documents stay for the next sign-in.
        assertEquals(50L, doc(uid, "token").get("count"));
    }

    @Test
    public void signOutOfflineShowsNoInternetAndKeepsUser() {
        ActivityMain activity = signIn(AppDriver.start());
        // Going offline after sign-in makes sign-out refuse: the user stays and a No internet
        // dialog appears.
        goOffline(activity);
        AppDriver.click(sheet(activity, "BotsheetAccount"), "Sign out");
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNotNull(dialogWith("No internet connection"));
    }

    @Test
    public void signInOfflineShowsNoInternetWithWifiSettings() {
        ActivityMain activity = AppDriver.start().get();
        goOffline(activity);
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "Sign in");
        // No IntentSender request means the account picker was never launched while offline.
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        View dialog = dialogWith("No internet connection");
        assertNotNull(dialog);
        AppDriver.click(dialog, "Open Wi-Fi settings");
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void failedPickerResultShowsFailureAndSignsNobodyIn() {
        ActivityMain activity = AppDriver.start().get();
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "Sign in");
        // A RESULT_OK reply with null data stands for a picker result carrying no account. The
        // request code is taken from the launch so the registry routes the result to the app's
        // callback.
        activity.getActivityResultRegistry().dispatchResult(
                shadowOf(activity).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
        AppDriver.idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNotNull(dialogWith("File retrieval failed"));
        // No sign-in happened, so the balance stays 0.
        assertEquals(0L, AppSession.credits);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void statusOneShowsProgressThenSignsIn() {
        ActivityMain activity = AppDriver.start().get();
        AppDriver.showingDialog().dismiss();
        AppDriver.idle();
        ShadowDialog.reset();
        // Reads the flow behind the view model's delegated status property; the cast is unchecked,
        // hence the suppression.
        MutableSharedFlow<Integer> status = (MutableSharedFlow<Integer>) activity.getViewModel().status$delegate.getValue();
        // emit is a suspend function, so it is called from a coroutine launched in the view
        // model's scope, with the continuation passed by hand. Idling then lets collectors react
        // to status 1.
        BuildersKt.launch(ViewModelKt.getViewModelScope(activity.getViewModel()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> status.emit(1, continuation));
        AppDriver.idle();
        assertNotNull(dialogWith("Signing in"));
        AppDriver.pickAccount(activity);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        // After sign-in the progress fragment must be removed, not just hidden.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ProgressIndicator.TAG));
    }

    @Test
    public void sendWhileSignedOutOffersSignIn() {
        ActivityMain activity = AppDriver.start().get();
        AppDriver.showingDialog().dismiss();
        AppDriver.idle();
        TextInputLayout input = activity.findViewById(R.id.inputLayout);
        input.getEditText().setText("hello");
        // The input's end icon acts as the send button. With text present and no user, the app
        // offers sign-in instead of sending.
        input.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        AppDriver.idle();
        View dialog = dialogWith("Sign in to ask a question.");
        assertNotNull(dialog);
        AppDriver.click(dialog, "Sign in");
        AppDriver.pickAccount(activity);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
