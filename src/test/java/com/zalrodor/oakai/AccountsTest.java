/*
 * Drives the app through AppDriver under Robolectric. Each test signs in through the welcome
 * dialog, then works the accounts sheet and reads the dialogs it leaves behind. StandInPlayStore
 * records which products were launched and can grant purchases that billing picks up when the
 * activity returns to the foreground. The tests then check AppSession.credits, the sheet's text
 * and the purchaseInfo records under the user's Firestore collection. setUp clears the shared
 * static state before every test, because that state outlives each test in the one JVM.
 */
package com.zalrodor.oakai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInPlayStore;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.chat4.BillingViewModel;
import app.chat4.PurchaseUpdateListener;
import app.session.AppSession;
import standins.AiServer;

/** The accounts sheet, its credit packs, and what becomes of a purchase. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Start of the notice left by an attempt that ends without payment; the tests match it with
     * startsWith, so the rest of the notice may change.
     */
    private static final String UNPAID = "Credits are needed to continue. Buy a credit pack to go on.";

    @Before
    public void setUp() {
        // Closes the previous test's activity and clears sign-in, Firestore and balances. The next
        // lines clear the store's recorded launches and grants, pass false to the purchase retry
        // handler, and forget earlier dialogs, so showingDialog sees only this test's dialogs.
        AppDriver.reset();
        StandInPlayStore.clear();
        BillingViewModel.Companion.setPurchaseRetryHandler(false);
        ShadowDialog.reset();
    }

    /** Starts the app and signs in from the welcome dialog; the accounts sheet opens. */
    private static ActivityController<ActivityMain> signIn() {
        ActivityController<ActivityMain> controller = AppDriver.start();
        // Clicks Sign in on the dialog showing after start; pickAccount then answers the account
        // picker that click launched.
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "Sign in");
        AppDriver.pickAccount(controller.get());
        return controller;
    }

    /** The accounts sheet's view, or null when it is not open. */
    private static View accounts(ActivityMain activity) {
        return accounts(activity.getSupportFragmentManager());
    }

    /** The activity shows the sheet itself; the credits sheet reopens it through the chat screen's manager. */
    private static View accounts(FragmentManager manager) {
        // Searches depth first, checking each fragment's tag before its child manager, so a sheet
        // shown from inside the chat screen is found too; the first showing match wins.
        for (Fragment fragment : manager.getFragments()) {
            if ("BotsheetAccount".equals(fragment.getTag()) && ((DialogFragment) fragment).getDialog().isShowing()) {
                return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
            View inChild = accounts(fragment.getChildFragmentManager());
            if (inChild != null) {
                return inChild;
            }
        }
        return null;
    }

    private static String notice() {
        return AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView());
    }

    /** The user leaves the app and comes back: billing connects again and looks up the purchases. */
    private static void returnToApp(ActivityController<ActivityMain> controller) {
        // Idling afterwards lets the purchase results posted to the main looper run before the
        // caller asserts on credits.
        controller.pause().stop().restart().resume();
        AppDriver.idle();
    }

    private static List<DocumentSnapshot> records(String productId) {
        // Records sit under the signed-in user's uid collection, in document purchaseInfo, with
        // one subcollection per product id. getResult is read without waiting, so the query must
        // already be complete when this runs.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        return FirebaseFirestore.getInstance().collection(uid).document("purchaseInfo").collection(productId)
                .get().getResult().getDocuments();
    }

    @Test
    public void accountsSheetShowsUserCreditsTrialsAndCreditInfo() {
        ActivityMain activity = signIn().get();
        String sheet = AppDriver.texts(accounts(activity));
        // A new account starts at 50 credits, with no Free messages row until a trial document
        // exists.
        assertTrue(sheet, sheet.contains("Test User\ntest.user@example.com\nCredits\n50\n"));
        assertFalse(sheet, sheet.contains("Free messages"));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Writing a trial count of 3 must show the Free messages row after idle without reopening
        // the sheet.
        FirebaseFirestore.getInstance().collection(uid).document("trial").set(AppDriver.map("count", 3L));
        AppDriver.idle();
        sheet = AppDriver.texts(accounts(activity));
        assertTrue(sheet, sheet.contains("Free messages\n3\n"));

        // About credits hides the sheet while the info dialog shows; dismissing that dialog brings
        // the sheet back.
        AppDriver.click(accounts(activity), "About credits");
        assertNull(accounts(activity));
        Dialog info = AppDriver.showingDialog();
        assertTrue(AppDriver.texts(info.getWindow().getDecorView()).contains("Credits and free messages"));
        info.dismiss();
        AppDriver.idle();
        assertNotNull(accounts(activity));
    }

    @Test
    public void creditPacksShowPricesAndAnAttemptEndsUnpaid() {
        ActivityMain activity = signIn().get();
        String sheet = AppDriver.texts(accounts(activity));
        // The seven packs must appear in ascending size, each with its price, matched as one
        // string, so a reordered or missing pack fails.
        assertTrue(sheet, sheet.contains("4,000 credits\n€0.99\n8,000 credits\n€1.79\n16,000 credits\n€2.99\n"
                + "32,000 credits\n€4.99\n64,000 credits\n€8.99\n128,000 credits\n€15.99\n256,000 credits\n€27.99\n"));

        // The store launches credits_4k but no payment arrives: the unpaid notice shows, credits
        // stay 50 and no record is written.
        AppDriver.click(accounts(activity), "4,000 credits");
        assertEquals(Arrays.asList("credits_4k"), StandInPlayStore.launched());
        assertTrue(notice(), notice().startsWith(UNPAID));
        assertEquals(50, AppSession.credits);
        assertTrue(records("credits_4k").isEmpty());
        // After the notice is dismissed, the sheet still shows the old balance.
        AppDriver.showingDialog().dismiss();
        AppDriver.idle();
        assertTrue(AppDriver.texts(accounts(activity)).contains("Credits\n50\n"));
    }

    @Test
    public void everyButtonStartsItsOwnPack() {
        ActivityMain activity = signIn().get();
        List<String> sizes = Arrays.asList("4", "8", "16", "32", "64", "128", "256");
        for (String size : sizes) {
            // Builds each button label with grouping, e.g. 16 becomes 16,000 credits. Each click
            // leaves a notice that must be dismissed before the next button can be reached.
            AppDriver.click(accounts(activity), String.format("%,d credits", Integer.parseInt(size) * 1000));
            AppDriver.showingDialog().dismiss();
            AppDriver.idle();
        }
        // Launch order matches click order, so each button maps to its own product id.
        assertEquals(Arrays.asList("credits_4k", "credits_8k", "credits_16k", "credits_32k", "credits_64k",
                "credits_128k", "credits_256k"), StandInPlayStore.launched());
    }

    @Test
    public void offlineOrPendingPurchaseStartsNoPurchase() {
        ActivityController<ActivityMain> controller = signIn();
        // A pending grant for another pack is found when the app returns, and a new purchase is
        // then refused with the in-progress notice.
        StandInPlayStore.grant("credits_16k", "GPA.1234-5678-9012-34567", Purchase.PurchaseState.PENDING);
        returnToApp(controller);
        AppDriver.click(accounts(controller.get()), "8,000 credits");
        assertTrue(notice(), notice().startsWith("A purchase is still in progress."));
        AppDriver.showingDialog().dismiss();
        AppDriver.idle();

        BillingViewModel.Companion.setPurchaseRetryHandler(false);
        ConnectivityManager network = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the default network inactive, the click ends at the No internet notice. launched is
        // empty here because the pending case above launched nothing either.
        shadowOf(network).setDefaultNetworkActive(false);
        AppDriver.click(accounts(controller.get()), "8,000 credits");
        assertTrue(notice(), notice().startsWith("No internet connection"));
        assertTrue(StandInPlayStore.launched().isEmpty());
    }

    @Test
    public void playPurchaseAddsCreditsOnceAndIsRecorded() {
        ActivityController<ActivityMain> controller = signIn();
        // A purchased 8k grant is picked up on return: 50 + 8,000 gives 8050 credits, plus one
        // record holding the order id and the product.
        StandInPlayStore.grant("credits_8k", "GPA.1111-2222-3333-44444", Purchase.PurchaseState.PURCHASED);
        returnToApp(controller);
        assertEquals(8050, AppSession.credits);
        assertTrue(AppDriver.texts(accounts(controller.get())).contains("Credits\n8050\n"));
        List<DocumentSnapshot> records = records("credits_8k");
        assertEquals(1, records.size());
        assertEquals("GPA.1111-2222-3333-44444", records.get(0).getString("orderId"));
        assertEquals("credits_8k", records.get(0).getString("product"));

        // A second return sees the same grant again, yet credits stay at 8050, so one order is
        // credited only once.
        returnToApp(controller);
        assertEquals(8050, AppSession.credits);
    }

    @Test
    public void purchaseWithoutPlayOrderIdIsNotConsumed() {
        ActivityController<ActivityMain> controller = signIn();
        // Granted with an order id the app does not accept: the could-not-complete notice shows,
        // no credits are added and nothing is recorded.
        StandInPlayStore.grant("credits_4k", "XYZ.1", Purchase.PurchaseState.PURCHASED);
        returnToApp(controller);
        assertTrue(notice(), notice().startsWith("The store could not complete the purchase."));
        assertEquals(50, AppSession.credits);
        assertTrue(records("credits_4k").isEmpty());
    }

    @Test
    public void resultCodesShowTheirNoticesAndNothingToRestoreIsSilent() {
        ActivityMain activity = signIn().get();
        // Calls the billing listener directly with bare response codes and no purchase list,
        // without going through the store.
        PurchaseUpdateListener billing = new PurchaseUpdateListener(new ViewModelProvider(activity).get(BillingViewModel.class));
        // Code 4 must give the could-not-complete notice, and code 3 the network-error notice.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(4).build(), null);
        AppDriver.idle();
        assertTrue(notice(), notice().startsWith("The store could not complete the purchase."));
        AppDriver.showingDialog().dismiss();
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(3).build(), null);
        AppDriver.idle();
        assertTrue(notice(), notice().startsWith("The purchase failed because of a network error."));
        AppDriver.showingDialog().dismiss();
        AppDriver.idle();

        // The dialog showing before code 2 is still the top one afterwards, so code 2 adds no
        // notice and leaves credits at 50.
        Dialog before = AppDriver.showingDialog();
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(2).build(), null);
        AppDriver.idle();
        assertSame(before, AppDriver.showingDialog());
        assertEquals(50, AppSession.credits);
    }

    /** A notice's OK over the sheet the menu opened (in the chat screen's manager) leaves that one sheet. */
    @Test
    public void noticeOkOverTheMenusAccountsSheetKeepsOneSheet() {
        ActivityMain activity = signIn().get();
        // Dismissing the top dialog after sign-in exposes the one beneath it. Clicking the account
        // name there opens the sheet from the menu, inside the chat screen's manager.
        AppDriver.showingDialog().dismiss();
        AppDriver.idle();
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "Test User");
        AppDriver.click(accounts(activity), "4,000 credits");
        assertTrue(notice(), notice().startsWith(UNPAID));
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "OK");
        // showing counts across the activity's manager and every child manager, so a second sheet
        // opened in either place fails this check.
        assertEquals(1, AppDriver.showing(activity.getSupportFragmentManager(), "BotsheetAccount"));
    }

    /** While an answer is pending, Sign out shows the busy alert and keeps the user; once it is in, Sign out signs out. */
    @Test
    public void signOutWaitsForThePendingAnswer() throws Exception {
        AiServer ai = AppDriver.startAi();
        ActivityMain activity = signIn().get();
        // The chat screen is the primary navigation fragment inside the first fragment's child
        // manager.
        FrgMain frg = (FrgMain) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        frg.getBinding().inputEditText.setText("Hello");
        AppDriver.idle();
        // No idle after these clicks: the answer is delivered on the main looper, so it is not in yet.
        frg.getBinding().inputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        AppDriver.find(accounts(activity), "Sign out").performClick();
        assertTrue(notice(), notice().contains(activity.getString(R.string.cl)));
        // Sign out while the answer is pending must leave the user signed in.
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());

        AppDriver.showingDialog().dismiss();
        // waitFor runs the looper and sleeps between checks until an answer view appears in the
        // chat list, for at most 10 seconds.
        AppDriver.waitFor(() -> frg.getBinding().chatRView.findViewById(R.id.player_answer_text) != null);
        AppDriver.click(accounts(activity), "Sign out");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The AI server is stopped after the last check.
        ai.stop();
    }
}
