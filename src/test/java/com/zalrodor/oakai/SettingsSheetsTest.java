/*
 * Opens the bottom sheets from the chat screen's composer buttons and menu, clicks them as a user
 * would, and checks stored preferences, button labels, launched intents and which sheet is
 * showing. A sheet is found by fragment tag through a depth-first search of the activity's
 * fragment manager and every child manager, counting only sheets whose dialog is showing, so a
 * dismissed sheet reads as null. shown asserts a sheet is there and returns its window's decor
 * view for clicks by visible text. Tests that don't sign in dismiss the dialog showing at start;
 * the biometric test signs in from it instead.
 */
package com.zalrodor.oakai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import app.auth.AppPreferences;

/** The settings sheets, the menu sheet and the biometric lock, through the chat screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSheetsTest {
    /**
     * Recreated in setUp, so every test gets its own activity.
     */
    private ActivityController<ActivityMain> controller;

    @Before
    public void setUp() {
        AppDriver.reset();
        ShadowDialog.reset();
        ShadowBiometricPrompt.reset();
        // Dialog and biometric prompt shadows are reset before the activity starts, so nothing
        // from an earlier test is seen.
        controller = AppDriver.start();
    }

    private ActivityMain activity() {
        return controller.get();
    }

    private AppPreferences settings() {
        // A new AppPreferences on each call, so every check reads what the sheets have written by
        // then.
        return new AppPreferences(activity());
    }

    private void dismissWelcome() {
        // Removes the dialog showing at start so the chat screen's buttons can be used; idle lets
        // the dismissal run.
        AppDriver.showingDialog().dismiss();
        AppDriver.idle();
    }

    private void signIn() {
        // Uses the same startup dialog to sign in instead of dismissing it.
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "Sign in");
        AppDriver.pickAccount(activity());
    }

    /** The showing sheet of that tag in any fragment manager (the activity's, the chat screen's), or null. */
    private DialogFragment sheet(String tag) {
        // Idling first applies pending fragment transactions, so sheets just shown or dismissed
        // are found or gone.
        AppDriver.idle();
        return sheet(activity().getSupportFragmentManager(), tag);
    }

    private static DialogFragment sheet(FragmentManager manager, String tag) {
        for (Fragment fragment : manager.getFragments()) {
            // A fragment with the tag but no showing dialog is skipped and its children are still
            // searched; a fragment with the tag that isn't a DialogFragment would throw
            // ClassCastException.
            if (tag.equals(fragment.getTag()) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (DialogFragment) fragment;
            }
            // Sheets shown from the chat screen live in its child manager, so each fragment's
            // children are searched too.
            DialogFragment inChild = sheet(fragment.getChildFragmentManager(), tag);
            if (inChild != null) {
                return inChild;
            }
        }
        return null;
    }

    private View shown(String tag) {
        DialogFragment sheet = sheet(tag);
        // The tag in the message names the sheet that failed to show.
        assertNotNull(tag + " shows", sheet);
        return sheet.getDialog().getWindow().getDecorView();
    }

    /** Closes the showing sheet of that tag as the user would (asserting it shows). */
    private void close(String tag) {
        // Asserts first so closing a sheet that never opened fails the test instead of throwing a
        // NullPointerException.
        shown(tag);
        sheet(tag).dismiss();
    }

    private FrgMain chatScreen() {
        return ConversationsTest.frgMain(activity());
    }

    private View openMenu() {
        chatScreen().getBinding().menuButton.performClick();
        return shown("BotsheetMenu");
    }

    private MaterialButtonToggleGroup openOptions(MaterialButton button, String tag, int group) {
        button.performClick();
        // Each sheet uses its own toggle group id.
        return shown(tag).findViewById(group);
    }

    /** Job 1: each composer button opens its sheet on the stored value; a new choice is stored and relabels the button. */
    @Test
    public void optionSheetsPreselectStoreAndRelabel() {
        dismissWelcome();
        FrgMain frg = chatScreen();
        MaterialButtonToggleGroup group = openOptions(frg.getBinding().modelButton, "BotsheetModel", R.id.toggleGroup);
        // Defaults before any choice: gpt3p5, logical and segment_buttons_2.
        assertEquals(R.id.gpt3p5, group.getCheckedButtonId());
        group.findViewById(R.id.gpt4o).performClick();
        close("BotsheetModel");
        group = openOptions(frg.getBinding().tempButton, "BotsheetTemperature", R.id.panelToggleGroup);
        assertEquals(R.id.logical, group.getCheckedButtonId());
        group.findViewById(R.id.precise).performClick();
        close("BotsheetTemperature");
        group = openOptions(frg.getBinding().lengthButton, "BotsheetLength", R.id.lengthGroup);
        assertEquals(R.id.segment_buttons_2, group.getCheckedButtonId());
        group.findViewById(R.id.segment_buttons_1).performClick();
        close("BotsheetLength");
        AppDriver.idle();

        assertEquals("gpt-4o", settings().getModel());
        // The precise choice is stored as exactly 0.15, hence the zero delta.
        assertEquals(0.15, settings().getChatTemp(), 0.0);
        assertEquals("long", settings().getChatLength());
        String screen = AppDriver.texts(frg.getBinding().getRoot());
        // All three new labels must appear in this order, one after another, in the screen's
        // texts.
        assertTrue(screen, screen.contains("GPT-4o\nPrecise\nLong\n"));
        group = openOptions(frg.getBinding().modelButton, "BotsheetModel", R.id.toggleGroup);
        // Reopening preselects the stored choice, not the default.
        assertEquals(R.id.gpt4o, group.getCheckedButtonId());
    }

    /** Job 2: the menu's theme, rate, sign-in, credit label, history, accounts and new chat. */
    @Test
    public void menuThemeRateSignInAndSheets() throws Exception {
        dismissWelcome();
        AppDriver.click(openMenu(), "Dark");
        // Dark stores 2, Light 1 and Auto 0, each applied at once as the matching
        // AppCompatDelegate mode; the menu stays open after each click.
        assertEquals(2, settings().getNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AppDriver.click(shown("BotsheetMenu"), "Light");
        assertEquals(1, settings().getNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        AppDriver.click(shown("BotsheetMenu"), "Auto");
        assertEquals(0, settings().getNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());

        AppDriver.click(shown("BotsheetMenu"), "Rate the app");
        // First the store app's market link is launched.
        assertEquals(Uri.parse("market://details?id=com.example.oakai"), shadowOf(activity()).getNextStartedActivity().getData());
        // No store app: the store page opens in the browser.
        String page = activity().getString(R.string.rate_app_url);
        // A browser activity is registered for https, then checkActivities(true) makes Robolectric
        // throw for intents no registered activity handles, so the market link fails and the app
        // falls back to the web page.
        ComponentName browser = new ComponentName("browser", "browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity().getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(activity().getApplication()).checkActivities(true);
        AppDriver.click(shown("BotsheetMenu"), "Rate the app");
        assertEquals(Uri.parse(page), shadowOf(activity()).getNextStartedActivity().getData());
        // Turned off again so later activity starts in this test aren't checked.
        shadowOf(activity().getApplication()).checkActivities(false);

        AppDriver.click(shown("BotsheetMenu"), "Sign in");
        AppDriver.pickAccount(activity());
        // Signing in may also open the account sheet; it is closed if so.
        if (sheet("BotsheetAccount") != null) {
            sheet("BotsheetAccount").dismiss();
        }
        String menu = AppDriver.texts(shown("BotsheetMenu"));
        // After sign-in the menu shows the credit balance and the user's name, and no longer
        // offers sign-in.
        assertTrue(menu, menu.contains("Credits: 50\n") && menu.contains("Test User\n") && !menu.contains("Sign in\n"));

        // A saved conversation gives the history sheet something to list.
        ConversationsTest.save(activity(), 1_700_000_000L, "Saved question", "Saved answer");
        AppDriver.click(shown("BotsheetMenu"), "Conversations");
        // Conversations, the user's name and New chat each close the menu; close also asserts the
        // sheet each one opens.
        assertNull(sheet("BotsheetMenu"));
        close("BotsheetConversations");
        AppDriver.click(shown("BotsheetMenu"), "Test User");
        assertNull(sheet("BotsheetMenu"));
        close("BotsheetAccount");
        AppDriver.click(shown("BotsheetMenu"), "New chat");
        assertNull(sheet("BotsheetMenu"));
    }

    /** While an answer is pending, new chat only shows the busy alert and leaves the menu open. */
    @Test
    public void newChatWhileAnswerPendingShowsBusyAlert() {
        dismissWelcome();
        View menu = openMenu();
        // Setting the view model's loading flag stands for a pending answer.
        activity().getViewModel().setLoading(true);
        AppDriver.click(menu, "New chat");
        String alert = AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView());
        assertTrue(alert, alert.contains(activity().getString(R.string.busy_message)));
        // The menu is still showing after the busy alert.
        assertNotNull(sheet("BotsheetMenu"));
    }

    /** Job 3: the lock turns on and off only after a successful prompt; with it on, history and accounts wait for one. */
    @Test
    public void biometricLockGuardsHistoryAndAccounts() throws Exception {
        ((ShadowBiometricManager) Shadow.extract(activity().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // Signs in from the startup dialog so the menu offers the lock switch.
        signIn();
        ConversationsTest.save(activity(), 1_700_000_000L, "Saved question", "Saved answer");
        if (sheet("BotsheetAccount") != null) {
            sheet("BotsheetAccount").dismiss();
        }
        // Uses the menu if sign-in left it open, otherwise opens it.
        View menu = sheet("BotsheetMenu") != null ? shown("BotsheetMenu") : openMenu();
        View lock = menu.findViewById(R.id.materialSwitch2);
        assertEquals(View.VISIBLE, lock.getVisibility());
        lock.performClick();
        AppDriver.idle();
        // Clicking the switch only starts a prompt; the preference stays off until it succeeds.
        assertFalse(settings().isBiometricsEnabled());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppDriver.idle();
        assertTrue(settings().isBiometricsEnabled());

        AppDriver.click(menu, "Conversations");
        // A lockout error opens no sheet and shows an alert with the lockout message.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "x");
        assertNull(sheet("BotsheetConversations"));
        Dialog failed = AppDriver.showingDialog();
        assertTrue(AppDriver.texts(failed.getWindow().getDecorView()).contains(activity().getString(R.string.biometric_error_lockout)));
        failed.dismiss();
        // A second try waits for a new prompt; only success opens the history sheet.
        AppDriver.click(menu, "Conversations");
        assertNull(sheet("BotsheetConversations"));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        close("BotsheetConversations");

        AppDriver.click(shown("BotsheetMenu"), "Test User");
        // The account sheet waits for a prompt in the same way.
        assertNull(sheet("BotsheetAccount"));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        close("BotsheetAccount");

        shown("BotsheetMenu").findViewById(R.id.materialSwitch2).performClick();
        AppDriver.idle();
        // Turning the lock off also needs a successful prompt; until then it stays on.
        assertTrue(settings().isBiometricsEnabled());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppDriver.idle();
        assertFalse(settings().isBiometricsEnabled());
    }

    /** Job 4: the voice sheet opens from the menu, stores voice and speed, and the menu reopens on dismiss. */
    @Test
    public void voiceSettingsStoredAndMenuReopens() {
        dismissWelcome();
        AppDriver.click(openMenu(), "Voice settings");
        View voice = shown("BotsheetTTSSettings");
        // The voice sheet replaces the menu.
        assertNull(sheet("BotsheetMenu"));
        MaterialButtonToggleGroup voices = voice.findViewById(R.id.group3);
        // Nova is preselected by default.
        assertEquals(R.id.btnNova, voices.getCheckedButtonId());
        String[] names = {"Onyx", "Shimmer", "Fable", "Echo", "Alloy", "Nova"};
        for (String name : names) {
            // Each click stores the lowercased name, e.g. "Shimmer" becomes "shimmer".
            AppDriver.click(voice, name);
            assertEquals(name.toLowerCase(), settings().getTtsVoice());
        }
        // Echo is chosen last so the reopen check sees a stored value different from the default.
        AppDriver.click(voice, "Echo");
        Slider speed = voice.findViewById(R.id.slider);
        // Moving the slider stores the speed at once, without closing the sheet.
        speed.setValue(1.5f);
        assertEquals(1.5f, settings().getTtsSpeed(), 0.001f);
        // Reset puts both the slider and the stored speed back to 1.0.
        AppDriver.click(voice, "Reset");
        assertEquals(1.0f, speed.getValue(), 0.001f);
        assertEquals(1.0f, settings().getTtsSpeed(), 0.001f);

        close("BotsheetTTSSettings");
        // Closing the voice sheet brings the menu back, and reopening the sheet preselects the
        // stored Echo.
        AppDriver.click(shown("BotsheetMenu"), "Voice settings");
        assertEquals(R.id.btnEcho, ((MaterialButtonToggleGroup) shown("BotsheetTTSSettings").findViewById(R.id.group3)).getCheckedButtonId());
    }
}
