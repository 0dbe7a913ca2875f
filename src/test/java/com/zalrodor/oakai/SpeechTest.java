/*
 * Robolectric tests for the text-to-speech controls of a chat answer row. answerRow signs in,
 * writes the token document with a balance, saves one encrypted conversation keyed by DATE and
 * opens it. It also registers a 25-second media entry for the audio file DATE.mp3 so
 * ShadowMediaPlayer can prepare it. Tests then press the row's buttons and poll with
 * AppDriver.waitFor, because speech is fetched off the main thread from the AI server started in
 * setUp. They check the file, the player views, AppSession.credits, and the token and conversation
 * documents.
 */
package com.zalrodor.oakai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import app.auth.AudioPlayer;
import app.chat.FirestoreConversation;
import app.session.AppSession;
import standins.AiServer;

/** Reading an answer aloud: speech from the AI stand-in, the row's player, the token charge, sharing. */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
    /**
     * One value serves as the conversation's key, the detail's timeInMillis and the audio file's
     * name, which ties the row to its file.
     */
    private static final long DATE = 1_700_000_000L;
    // 33 characters: 0.12 x 33 = 3.96, charged as 4 tokens.
    private static final String ANSWER = "Owls hunt small animals at night.";

    private AiServer ai;
    private ActivityMain activity;
    private File audio;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        ShadowDialog.reset();
        // currentTrack is static and would otherwise carry a track over from an earlier test.
        AudioPlayer.currentTrack = "";
        ai = AppDriver.startAi();
    }

    @After
    public void tearDown() {
        ai.stop();
    }

    /** Signs in, gives the user a balance (the token document as the server writes it) and opens a saved answer. */
    private View answerRow(long balance) throws Exception {
        activity = AppDriver.start().get();
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "Sign in");
        AppDriver.pickAccount(activity);
        // The balance goes through the token document and reaches AppSession through the app's
        // listener, which is checked after the idle below.
        FirebaseFirestore.getInstance().collection(uid()).document("token").set(AppDriver.map("count", balance));
        // The detail's ttsTokens starts at 1, so a later charge can be seen added to it.
        activity.getSessionHelper().saveEncryptedConversation(new FirestoreConversation(DATE, "gpt-4o", 0.5, "normal",
                "[{\"role\":\"user\",\"content\":\"Owls?\"},{\"role\":\"assistant\",\"content\":\"" + ANSWER + "\"}]",
                "[{\"timeInMillis\":" + DATE + ",\"question\":\"Owls?\",\"answer\":\"" + ANSWER
                        + "\",\"spentTokens\":10,\"ttsTokens\":1,\"imageUUIDs\":[]}]"));
        AppDriver.idle();
        activity.getViewModel().openConversation(DATE);
        AppDriver.idle();
        assertEquals(balance, AppSession.credits);
        audio = new File(activity.getFilesDir(), DATE + ".mp3");
        // MediaInfo(25_000, 0) describes a 25 000 ms track with no preparation delay, which makes
        // the time label end in 00:25.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(25_000, 0));
        RecyclerView list = activity.findViewById(R.id.chatRView);
        // The conversation holds one question, so the first child is its answer row.
        return list.getChildAt(0);
    }

    private static String uid() {
        return com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private static boolean shown(View row, int id) {
        // Only VISIBLE counts; GONE and INVISIBLE both read as not shown.
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void speakFetchesStoresPlaysAndChargesTheAnswer() throws Exception {
        View row = answerRow(1000);
        row.findViewById(R.id.player_tts_button).performClick();
        // While the fetch runs, the spinner replaces the Speak button.
        AppDriver.waitFor(() -> shown(row, R.id.player_loading_progress));
        assertFalse(shown(row, R.id.player_tts_button));
        // 1000 − 4 = 996. Waiting for both the charge and the pause button covers the fetch and
        // the start of playback.
        AppDriver.waitFor(() -> AppSession.credits == 996 && shown(row, R.id.player_pause_button));
        assertTrue(audio.length() > 0);
        assertFalse(shown(row, R.id.player_loading_progress));
        assertTrue(shown(row, R.id.player_control2_cl));
        assertEquals(996L, FirebaseFirestore.getInstance().collection(uid()).document("token").get().getResult().get("count"));
        String details = (String) FirebaseFirestore.getInstance().collection(uid()).document("conversations")
                .collection("listByDate").document(String.valueOf(DATE)).get().getResult().get("historyDetailArrayString");
        // The detail's ttsTokens grows from the stored 1 by the 4 charged, to 5.
        assertEquals(5, new JSONArray(details).getJSONObject(0).getLong("ttsTokens"));
    }

    private static String time(View row) {
        return ((TextView) row.findViewById(R.id.player_time_text)).getText().toString();
    }

    @Test
    public void cachedAudioPlaysFreeAndThePlayerControlsMoveAndShareIt() throws Exception {
        View row = answerRow(1000);
        // A file already in place is played without a fetch, so the balance stays at 1000.
        Files.write(audio.toPath(), new byte[] {1, 2, 3});
        AppDriver.click(row, "Speak");
        AppDriver.waitFor(() -> shown(row, R.id.player_pause_button));
        assertFalse(shown(row, R.id.player_loading_progress));
        AppDriver.click(row, "Pause");
        assertTrue(shown(row, R.id.player_play_button));
        // Seeking starts from 0: the first −10 s must stop at 0 for the following +10, +10, −10 to
        // end at 10 s, matching 00:10 / 00:25.
        AppDriver.click(row, "\u221210 s");
        AppDriver.click(row, "+10 s");
        AppDriver.click(row, "+10 s");
        AppDriver.click(row, "\u221210 s");
        AppDriver.click(row, "Play");
        assertEquals("00:10 / 00:25", time(row));
        // The slider holds milliseconds; the 999 tolerance allows for the position moving after
        // Play.
        assertEquals(10_000f, ((Slider) row.findViewById(R.id.player_slider)).getValue(), 999f);
        AppDriver.click(row, "Stop");
        assertTrue(shown(row, R.id.player_tts_button));
        assertFalse(shown(row, R.id.player_control2_cl));
        assertEquals(1000, AppSession.credits);

        // Speaking again brings back the controls so that Share audio can be clicked. The shared
        // content must be the cached 3-byte file, read back through the provider's URI.
        AppDriver.click(row, "Speak");
        AppDriver.click(row, "Share audio");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zalrodor.oakai.provider", uri.getAuthority());
        assertEquals(3, activity.getContentResolver().openInputStream(uri).readAllBytes().length);
    }

    /** OK opens the accounts sheet; a purchase notice's OK over it leaves that one sheet. */
    @Test
    public void withoutBalanceSpeakOffersCreditsAndFetchesNothing() throws Exception {
        View row = answerRow(0);
        // Dismissing one dialog may let another show after idling, so the loop runs until none is
        // showing.
        for (Dialog open; (open = AppDriver.showingDialog()) != null; AppDriver.idle()) {
            open.dismiss();
        }
        AppDriver.click(row, "Speak");
        Dialog dialog = AppDriver.showingDialog();
        String text = AppDriver.texts(dialog.getWindow().getDecorView());
        assertTrue(text, text.contains(activity.getString(R.string.tts_needs_credits)));
        // With a balance of 0, the audio file is never created.
        assertFalse(audio.exists());
        // OK opens the accounts sheet, whose 4,000 credits option raises a notice; that notice's
        // OK must leave exactly one BotsheetAccount.
        AppDriver.click(dialog.getWindow().getDecorView(), "OK");
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "4,000 credits");
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "OK");
        assertEquals(1, AppDriver.showing(activity.getSupportFragmentManager(), "BotsheetAccount"));
    }

    /** A reply whose body ends before its declared length ends like a refused one, not with a lasting spinner. */
    @Test
    public void speechCutShortStoresNothingAndChargesNothing() throws Exception {
        View row = answerRow(1000);
        // Port 0 picks a free port, and a backlog of 1 is enough for the single request.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread server = new Thread(() -> {
                try (Socket client = socket.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                    int length = 0;
                    // Headers are read up to the blank line. 15 is the length of content-length:,
                    // so the rest of that line is the request body size that is skipped next.
                    for (String line; !(line = in.readLine()).isEmpty(); ) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    in.skip(length);
                    // The reply declares 100 bytes but sends 90 and closes, so the body ends
                    // early.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    client.getOutputStream().write(new byte[90]);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            server.start();
            // The property points the app's speech request at this socket.
            System.setProperty("oakai.api.base", "http://127.0.0.1:" + socket.getLocalPort());
            AppDriver.click(row, "Speak");
            // The test expects both the Speak button and the spinner to be hidden after a failed
            // fetch.
            AppDriver.waitFor(() -> !shown(row, R.id.player_tts_button) && !shown(row, R.id.player_loading_progress));
            // Joined before the assertions so the server has finished with the connection.
            server.join();
        }
        // A body cut short leaves no partial file and causes no charge.
        assertFalse(audio.exists());
        assertEquals(1000, AppSession.credits);
    }

    /** A row bound again (as when scrolled back) keeps one slider listener, for its own player. */
    @Test
    public void rowBoundAgainKeepsOneSliderListener() throws Exception {
        View row = answerRow(1000);
        RecyclerView list = activity.findViewById(R.id.chatRView);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
        // Binding the same holder twice, as scrolling back would, must not add a second listener.
        list.getAdapter().bindViewHolder(holder, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        AppDriver.idle();
        // changeListeners is the slider's internal list, read by reflection because it has no
        // public size.
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(row.findViewById(R.id.player_slider), "changeListeners")).size());
    }

    @Test
    public void refusedSpeechStoresNothingAndChargesNothing() throws Exception {
        View row = answerRow(1000);
        // Replacing the authV3 field of the app root's gpt document is the change the test expects
        // to get the speech request refused.
        FirebaseFirestore.getInstance().collection(AppDriver.appRoot()).document("gpt").set(AppDriver.map("authV3", ""));
        AppDriver.click(row, "Speak");
        AppDriver.waitFor(() -> !shown(row, R.id.player_tts_button) && !shown(row, R.id.player_loading_progress));
        assertFalse(audio.exists());
        assertEquals(1000, AppSession.credits);
        // The token document is unchanged too, not only the balance held in memory.
        assertEquals(1000L, FirebaseFirestore.getInstance().collection(uid()).document("token").get().getResult().get("count"));
    }
}
