/*
 * Dispatches one of four click actions, chosen by kind, to the two objects captured in first and
 * second. Kind 0 logs an analytics event and opens a store page, falling back to a URL from
 * resources. Kind 1 resets the stored speech speed and its slider to 1.0, and kind 2 passes an
 * image item's path to its adapter's callback. Any other kind rewinds an audio player by ten
 * seconds and refreshes its slider. The constructor's objects must have the types the kind casts
 * them to, or onClick throws ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.auth.AppPreferences;
import app.auth.AudioPlayer;
import app.auth.NetworkHelper;
import app.chat2.ImageAdapter;
import app.chat2.ImageItem;
import app.chat2.SliderUpdater;
import app.databinding.SliderBinding;
import layout.PlayerBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;
import com.zalrodor.oakai.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Untyped because what it holds depends on kind: an Activity, a VoiceBottomSheet, an
     * ImageAdapter or an AudioPlayer.
     */
    public final Object first;
    /**
     * Untyped for the same reason: a Context, a SliderBinding, an ImageItem or a PlayerBinding,
     * paired with first according to kind.
     */
    public final Object second;
    public final int kind;

    /**
     * Arguments come in the order kind, first, second; nothing checks that their types suit the
     * kind until a click arrives.
     */
    public ActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 to 2 are matched exactly; every other integer, negative ones included, falls to
        // the audio rewind branch.
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) this.first;
                // Throws NullPointerException naming the captured value if it is null, before any
                // event is logged or intent started.
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Context context = (Context) this.second;
                Intrinsics.checkNotNullParameter(context, "$context");
                FirebaseAnalytics analytics = NetworkHelper.getAnalytics();
                Bundle bundle = new Bundle();
                FirebaseUser sessionHolder = FirebaseAuth.getInstance().getCurrentUser();
                // The uid is added only when a user is signed in; otherwise the event is logged
                // with an empty bundle.
                if (sessionHolder != null) {
                    String str = sessionHolder.getUid();
                    Intrinsics.checkNotNullExpressionValue(str, "it.uid");
                    bundle.putString("uuid", str);
                }
                analytics.logEvent("m_c_howistheweather", bundle);
                // The market scheme resolves only where a store app is installed; when nothing
                // handles it, startActivity throws ActivityNotFoundException and control moves to
                // the web fallback.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse("market://details?id=com.example.howistheweather"));
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    // This second startActivity is not wrapped in a try, so if no browser handles
                    // the URL the exception leaves onClick.
                    String url = context.getResources().getString(R.string.weather_app_url);
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.addCategory("android.intent.category.BROWSABLE");
                    intent2.setData(Uri.parse(url));
                    activity.startActivity(intent2);
                    return;
                }
            case 1:
                VoiceBottomSheet voiceBottomSheet = (VoiceBottomSheet) this.first;
                Intrinsics.checkNotNullParameter(voiceBottomSheet, "this$0");
                SliderBinding sliderBinding = (SliderBinding) this.second;
                Intrinsics.checkNotNullParameter(sliderBinding, "$this_apply");
                // The stored speed and the slider are both set to 1.0, so the saved preference and
                // the control show the same value.
                new AppPreferences(voiceBottomSheet.requireContext()).setTtsSpeed(1.0f);
                sliderBinding.slider.setValue(1.0f);
                return;
            case 2:
                ImageAdapter imageAdapter = (ImageAdapter) this.first;
                Intrinsics.checkNotNullParameter(imageAdapter, "this$0");
                ImageItem imageItem = (ImageItem) this.second;
                Intrinsics.checkNotNullParameter(imageItem, "$data");
                // The callback receives only the item's path string, not the ImageItem itself.
                imageAdapter.onItemClick.invoke(imageItem.path);
                return;
            default:
                AudioPlayer audioPlayer = (AudioPlayer) this.first;
                Intrinsics.checkNotNullParameter(audioPlayer, "$tts");
                PlayerBinding playerBinding = (PlayerBinding) this.second;
                Intrinsics.checkNotNullParameter(playerBinding, "$this_apply");
                // Built before the player check, so an updater is created even when there is no
                // player to rewind.
                SliderUpdater sliderUpdater = new SliderUpdater(playerBinding, 0);
                MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
                // With no player the click does nothing, and the slider is left as it was.
                if (mediaPlayer != null) {
                    // rewind ten seconds, not before the start
                    int currentPosition = mediaPlayer.getCurrentPosition() - 10000;
                    // Example: at 4,000 ms the target is -6,000 and is clamped to 0; at 25,000 ms
                    // it becomes 15,000.
                    if (currentPosition < 0) {
                        currentPosition = 0;
                    }
                    mediaPlayer.seekTo(currentPosition);
                    // The position is read back from the player after seekTo rather than reusing
                    // the computed target, so the slider shows the position the player reports.
                    sliderUpdater.invoke(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), audioPlayer.getProgressText());
                    return;
                }
                return;
        }
    }
}
