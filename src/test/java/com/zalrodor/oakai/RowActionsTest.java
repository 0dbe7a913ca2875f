package com.zalrodor.oakai;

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

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import layout.PlayerBinding;

/** The actions of an answer row: copy, share, token usage, delete the last exchange. */
@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {

    @Before
    public void setUp() {
        AppDriver.reset();
        ShadowDialog.reset();
    }

    @Test
    public void rowActionsCopyShareShowUsageAndDeleteLast() throws Exception {
        ActivityMain activity = ConversationsTest.signedIn();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        ConversationsTest.save(activity, 1_700_000_000L, "Q one", "A one", "Q two", "A two");
        ConversationsTest.open(activity, 0);
        RecyclerView chat = ConversationsTest.frgMain(activity).getBinding().chatList;
        chat.measure(0, 0);
        chat.layout(0, 0, 1000, 4000);
        PlayerBinding last = (PlayerBinding) ((app.chat2.ViewBindingHolder) chat.findViewHolderForAdapterPosition(1)).getBinding();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        last.promptText.performLongClick();
        assertEquals("Q two", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        last.answerText.performLongClick();
        assertEquals("A two", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        last.copyButton.performClick();
        String exchange = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(exchange, exchange.contains("\nQ two\n\n") && exchange.contains("\nA two\n\n"));
        last.retryButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(exchange, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        last.shareButton.performClick();
        AppDriver.idle();
        String usage = AppDriver.texts(AppDriver.showingDialog().getWindow().getDecorView());
        assertTrue(usage, usage.contains(": 12\n") && usage.contains(": 2\n"));
        AppDriver.showingDialog().dismiss();
        AppDriver.idle();

        File audio = new File(activity.getFilesDir(), "1700000002.mp3");
        assertTrue(audio.createNewFile());
        last.deleteButton.performClick();
        AppDriver.idle();
        ((AlertDialog) AppDriver.showingDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertFalse(audio.exists());
        AppDriver.waitFor(() -> {
            Object details = FirebaseFirestore.getInstance().collection(uid).document("conversations")
                    .collection("listByDate").document("1700000000").get().getResult().get("historyDetailArrayString");
            return details != null && !details.toString().contains("Q two") && details.toString().length() > 0;
        });
        String rows = AppDriver.texts(chat);
        assertTrue(rows, rows.contains("Q one") && !rows.contains("Q two"));
    }
}
