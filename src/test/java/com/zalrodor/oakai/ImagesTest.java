/*
 * Covers image input for gpt-4o and voice input on the chat screen. Picker and speech-recognizer
 * launches are answered by answer, which takes the activity's next started-for-result intent,
 * checks its action and delivers RESULT_OK with a prepared Intent through the activity result
 * registry. Images are small PNG files written to the cache directory. Upload states are collected
 * from ImageStorageViewModel's shared flow by a coroutine that tearDown cancels.
 */
package com.zalrodor.oakai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableSharedFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.auth.AppPreferences;
import app.chat4.ImageStorageViewModel;
import app.chat4.ImagesLoaded;
import app.chat4.Progress;
import app.ui.ImageBottomSheet;
import standins.AiServer;

/** Images for gpt-4o (pick, remove, upload, answer row), the image viewer, and voice input. */
@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
    private AiServer ai;
    private ActivityMain activity;
    private FrgMain chat;
    /**
     * Stays null unless collectUploadStates ran; tearDown checks for null before cancelling.
     */
    private Job collector;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        ShadowDialog.reset();
        ai = AppDriver.startAi();
    }

    @After
    public void tearDown() {
        ai.stop();
        if (collector != null) {
            // Cancels the GlobalScope collector, which would otherwise keep running after the
            // test.
            collector.cancel(null);
        }
    }

    @Test
    public void pickedImagesAreTrimmedUploadedAndShownWithTheAnswer() throws Exception {
        startSignedInWithGpt4o();
        // Collection starts before the send, so the first emitted state, Progress, is captured;
        // the unconfined dispatcher runs the collector as each value is emitted.
        List<Object> uploads = collectUploadStates();
        View row = sendWithOneOfTwoPickedImages("What colour is this?");

        TextView answer = row.findViewById(R.id.player_answer_text);
        // After one of the two picks is removed, the answer reports one image.
        assertTrue(answer.getText().toString(), answer.getText().toString().contains("1 images"));
        assertTrue(uploads.toString(), uploads.get(0) instanceof Progress);
        ImagesLoaded loaded = (ImagesLoaded) uploads.get(uploads.size() - 1);
        assertEquals(1, loaded.imageURLs.size());
        String url = (String) loaded.imageURLs.get(0);
        // The upload URL ends with the user's folder and the image's id, in that order.
        assertTrue(url, url.endsWith("/test-user-1/" + loaded.imageUUIDs.get(0)));
        assertTrue(new File(Uri.parse(url).getPath()).length() > 0);
        RecyclerView images = row.findViewById(R.id.player_images_recycler);
        assertEquals(View.VISIBLE, images.getVisibility());
        assertEquals(1, images.getAdapter().getItemCount());
        // The row of selected thumbnails is hidden once the question is sent.
        assertEquals(View.GONE, chat.getBinding().selectedImagesRView.getVisibility());
    }

    /** The button hidden while an answer is awaited comes back when a question without images is refused. */
    @Test
    public void refusedQuestionWithoutImagesLeavesTheAddImageButton() {
        startSignedInWithGpt4o();
        chat.getBinding().inputEditText.setText("How do I kill a process?");
        chat.getBinding().inputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        // The refusal dialog and the end of loading may come in either order: wait for both.
        AppDriver.waitFor(() -> AppDriver.showingDialog() != null
                && chat.getBinding().loadingCL.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, chat.getBinding().addImageButton.getVisibility());
    }

    @Test
    public void tappingAnImageOfAnAnswerOpensItInTheViewer() throws Exception {
        startSignedInWithGpt4o();
        View row = sendWithOneOfTwoPickedImages("Describe it");
        RecyclerView images = row.findViewById(R.id.player_images_recycler);
        // Tapping the first image in the answer's image list must open the viewer sheet under
        // BotsheetImage.
        images.getChildAt(0).findViewById(R.id.image_item_image).performClick();
        AppDriver.idle();

        ImageBottomSheet viewer = (ImageBottomSheet) chat.getChildFragmentManager().findFragmentByTag("BotsheetImage");
        assertNotNull(viewer);
        ImageView image = viewer.getBinding().avatarImage;
        AppDriver.waitFor(() -> image.getDrawable() != null);
        // The viewer's image view must be the same view that sits in the showing dialog.
        assertTrue(AppDriver.showingDialog().getWindow().getDecorView().findViewById(R.id.avatarImageView) == image);
    }

    @Test
    public void pickingAgainPutsNewImagesFirstAndSkipsOnesAlreadyChosen() throws Exception {
        // No sign-in is needed for picking, so the model is set and the app started directly.
        new AppPreferences(RuntimeEnvironment.getApplication()).setModel("gpt-4o");
        activity = AppDriver.start().get();
        chat = chatScreen(activity);
        Uri red = image("red.png", Color.RED);
        Uri blue = image("blue.png", Color.BLUE);
        Uri green = image("green.png", Color.GREEN);
        pick(red, blue);
        pick(blue, green);
        // The order follows the two picks: (red, blue) gives [blue, red]; then (blue, green) skips
        // blue, which is already chosen, and puts green first, giving [green, blue, red].
        assertEquals(List.of(green, blue, red), chat.getUriList());
        assertEquals(3, chat.getBinding().selectedImagesRView.getAdapter().getItemCount());
    }

    @Test
    public void recognizedSpeechIsSetThenAppendedToTheInput() {
        activity = AppDriver.start().get();
        chat = chatScreen(activity);
        speak("hello there");
        // The first result replaces the empty input; the second is added after a space, and only
        // the first phrase of each result is used.
        assertEquals("hello there", chat.getBinding().inputEditText.getText().toString());
        speak("again");
        assertEquals("hello there again", chat.getBinding().inputEditText.getText().toString());
    }

    private void speak(String phrase) {
        // The start icon launches speech recognition, which speak answers next.
        chat.getBinding().inputLayout.findViewById(com.google.android.material.R.id.text_input_start_icon).performClick();
        Intent result = new Intent();
        ArrayList<String> phrases = new ArrayList<>();
        phrases.add(phrase);
        // A second candidate that must never reach the input.
        phrases.add("not this one");
        result.putStringArrayListExtra("android.speech.extra.RESULTS", phrases);
        answer("android.speech.action.RECOGNIZE_SPEECH", result);
    }

    /** gpt-4o chosen, signed in through the welcome dialog, with credits on the user's token document. */
    private void startSignedInWithGpt4o() {
        new AppPreferences(RuntimeEnvironment.getApplication()).setModel("gpt-4o");
        activity = AppDriver.start().get();
        AppDriver.click(AppDriver.showingDialog().getWindow().getDecorView(), "Sign in");
        AppDriver.pickAccount(activity);
        // test-user-1 is the uid the upload URL check expects; 1000 credits are plenty for the
        // tests' questions.
        FirebaseFirestore.getInstance().collection("test-user-1").document("token").set(AppDriver.map("count", 1000L));
        AppDriver.idle();
        chat = chatScreen(activity);
    }

    /** Picks two images, removes the second thumbnail, sends the question and returns the answer row. */
    private View sendWithOneOfTwoPickedImages(String question) throws Exception {
        // The add-image button is shown for gpt-4o before anything is picked.
        assertEquals(View.VISIBLE, chat.getBinding().addImageButton.getVisibility());
        Uri red = image("red.png", Color.RED);
        Uri blue = image("blue.png", Color.BLUE);
        pick(red, blue);
        RecyclerView selected = chat.getBinding().selectedImagesRView;
        assertEquals(View.VISIBLE, selected.getVisibility());
        assertEquals(2, selected.getChildCount());
        // The second picked image comes first in the list.
        assertEquals(blue, chat.getUriList().get(0));

        // Cancels the second thumbnail, red, leaving only blue.
        selected.getChildAt(1).findViewById(R.id.uri_item_cancel).performClick();
        AppDriver.idle();
        assertEquals(List.of(blue), chat.getUriList());

        chat.getBinding().inputEditText.setText(question);
        chat.getBinding().inputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        RecyclerView list = chat.getBinding().chatRView;
        // Waits until the first row exists and its answer text is filled.
        AppDriver.waitFor(() -> list.getChildCount() > 0
                && ((TextView) list.getChildAt(0).findViewById(R.id.player_answer_text)).getText().length() > 0);
        return list.getChildAt(0);
    }

    /** Taps the add-image button and chooses the given images in the picker. */
    private void pick(Uri first, Uri second) {
        chat.getBinding().addImageButton.performClick();
        ClipData clip = ClipData.newRawUri("", first);
        // One picker result carrying both images as clip items.
        clip.addItem(new ClipData.Item(second));
        Intent picked = new Intent();
        picked.setClipData(clip);
        answer(Intent.ACTION_GET_CONTENT, picked);
    }

    /** Every state the upload flow of the activity's ImageStorageViewModel emits from now on. */
    private List<Object> collectUploadStates() {
        ImageStorageViewModel storage = new ViewModelProvider(activity).get(ImageStorageViewModel.class);
        // The raw cast gives access to collect without naming the flow's element type.
        MutableSharedFlow flow = (MutableSharedFlow) storage.storage.getValue();
        List<Object> states = new ArrayList<>();
        collector = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, continuation) -> flow.collect((value, c) -> {
                    states.add(value);
                    return Unit.INSTANCE;
                }, continuation));
        return states;
    }

    private Uri image(String name, int color) throws Exception {
        // An 8 by 8 bitmap filled with one colour; PNG is lossless, so the quality value has no
        // effect.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the activity the app launched last (it must have the given action) with result. */
    private void answer(String action, Intent result) {
        AppDriver.idle();
        // Takes the next started-for-result intent; null means nothing was launched, which fails
        // the assertion below.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the app launched nothing", request);
        assertEquals(action, request.intent.getAction());
        ((ComponentActivity) activity).getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, result);
        AppDriver.idle();
    }

    private static FrgMain chatScreen(ActivityMain activity) {
        // FrgMain is found one level down, among the child fragments of each top-level fragment.
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                if (child instanceof FrgMain) {
                    return (FrgMain) child;
                }
            }
        }
        throw new AssertionError("no chat screen");
    }
}
