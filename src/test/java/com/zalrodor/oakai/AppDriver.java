package com.zalrodor.oakai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.session.AppSession;
import standins.AiServer;

/**
 * Drives the app in tests as a user would: starts ActivityMain, seeds the Firestore stand-in with the
 * API keys the app reads, signs in through the app's own One Tap flow, finds and clicks views and
 * dialogs. Statics of the stand-ins live as long as the test JVM, so reset() clears them.
 */
final class AppDriver {
    private AppDriver() {
    }

    /** The app's root collection in Firestore: the last part of the app's package name. */
    static String appRoot() {
        String name = ActivityMain.class.getPackage().getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** The activity the last start() launched, closed by reset() so it sees nothing of the next test. */
    private static ActivityController<ActivityMain> current;

    /** Nobody signed in, no documents, no balance, no pending state of an earlier test. */
    static void reset() {
        if (current != null && !current.get().isDestroyed()) {
            current.pause().stop().destroy();
        }
        current = null;
        FirebaseAuth.getInstance().signOut();
        FirebaseFirestore.getInstance().clearPersistence();
        AppSession.credits = 0;
        AppSession.trialCount = 0;
    }

    /** Starts the local AI stand-in server and stores the API keys where the app reads them. */
    static AiServer startAi() throws Exception {
        AiServer server = AiServer.start();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection(appRoot()).document("gpt").set(map("authV3", "test-gpt-key"));
        db.collection(appRoot()).document("gemini").set(map("authGemini", "test-gemini-key"));
        db.collection(appRoot()).document("perplexity").set(map("authPerplexityDev", "test-perplexity-key"));
        idle();
        return server;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static ActivityController<ActivityMain> start() {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        current = controller;
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and background threads (network, storage) run until cond holds. */
    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Answers the One Tap account picker the app launched, as a user choosing the account. */
    static void pickAccount(Activity activity) {
        idle();
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        if (request == null) {
            throw new AssertionError("the app launched no account picker");
        }
        ((androidx.activity.ComponentActivity) activity).getActivityResultRegistry()
                .dispatchResult(request.requestCode, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** The last dialog shown that is still showing, or null. */
    static Dialog showingDialog() {
        Dialog last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                last = dialog;
            }
        }
        return last;
    }

    /** How many sheets under this tag show, in the activity's manager and in its fragments' own. */
    static int showing(FragmentManager manager, String tag) {
        int count = 0;
        for (Fragment fragment : manager.getFragments()) {
            if (tag.equals(fragment.getTag()) && ((DialogFragment) fragment).getDialog().isShowing()) {
                count++;
            }
            count += showing(fragment.getChildFragmentManager(), tag);
        }
        return count;
    }

    /** All text of the visible views under root, one piece a line. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the visible view under root whose text is text. */
    static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no visible view with text \"" + text + "\" in:\n" + texts(root));
        }
        view.performClick();
        idle();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
