/*
 * Handles the player buttons of a chat message, and each kind first drives the shared AudioPlayer
 * and then the views. Kind 0 skips forward; kind 1 starts playback and a progress runnable on a
 * new main-looper Handler. Kind 2 pauses and stops progress updates, and any other kind stops
 * playback through AudioPlayer.stopPlayback. Every direct use of player.mediaPlayer is
 * null-checked, so a click with no player loaded changes no playback position.
 */
package app.chat2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewHelpers;
import com.google.android.material.button.MaterialButton;

import tasks.RunnableAdapter;

import app.auth.AudioPlayer;

import layout.PlayerBinding;

import kotlin.jvm.internal.Intrinsics;
public final class PlaybackClickListener implements View.OnClickListener {
   public final int kind;
   public final AudioPlayer tts;
   public final PlayerBinding binding;
   public final ViewGroup parent;

   public PlaybackClickListener(AudioPlayer tts, PlayerBinding binding, ViewGroup parent, int kind) {
      this.kind = kind;
      this.tts = tts;
      this.binding = binding;
      this.parent = parent;
   }

   @Override
   public final void onClick(View it) {
      AudioPlayer player;
      PlayerBinding views;
      ViewGroup container;
      SliderUpdater updater;
      MediaPlayer mediaPlayer;
      MaterialButton button;
      ConstraintLayout controlsLayout;
      // Kinds 0, 1 and 2 have their own branches; 3 or any other value takes the stop branch.
      switch(this.kind) {
      case 0:
         player = this.tts;
         // Every branch checks tts, binding and parent first and throws if any is null.
         Intrinsics.checkNotNullParameter(player, "$tts");
         views = this.binding;
         Intrinsics.checkNotNullParameter(views, "$this_apply");
         container = this.parent;
         Intrinsics.checkNotNullParameter(container, "$parent");
         // Kind 7 takes SliderUpdater's default branch, which sets timeText, valueTo and value.
         updater = new SliderUpdater(views, 7);
         // Built before the null check but invoked only when the skip reaches the end.
         ControlsVisibilityAction controls = new ControlsVisibilityAction(views, container, 1);
         mediaPlayer = player.mediaPlayer;
         if (mediaPlayer != null) {
            // skip ahead ten seconds, stopping at the end of the track
            int newPosition = mediaPlayer.getCurrentPosition() + 10 * 1000;
            // Positions are in milliseconds. At 55000 of 60000, newPosition is 65000, so the
            // player seeks to 60000, pauses and switches to the paused controls; at 20000 it just
            // seeks to 30000.
            if (newPosition >= mediaPlayer.getDuration()) {
               mediaPlayer.seekTo(mediaPlayer.getDuration());
               // Pausing at the very end leaves position equal to duration, which is the case kind
               // 1 detects to restart from 0.
               mediaPlayer.pause();
               controls.invoke();
            } else {
               mediaPlayer.seekTo(newPosition);
            }

            // The slider is refreshed from the position the player reports after the seek, not
            // from newPosition.
            updater.invoke(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), player.getProgressText());
         }
         break;
      case 1:
         player = this.tts;
         Intrinsics.checkNotNullParameter(player, "$tts");
         views = this.binding;
         Intrinsics.checkNotNullParameter(views, "$this_apply");
         container = this.parent;
         Intrinsics.checkNotNullParameter(container, "$parent");
         // Kind 2 updater, handed to the progress runnable rather than invoked here.
         updater = new SliderUpdater(views, 2);
         mediaPlayer = player.mediaPlayer;
         // restart from the beginning when playback had reached the end
         if (mediaPlayer != null && mediaPlayer.getCurrentPosition() == mediaPlayer.getDuration()) {
            mediaPlayer.seekTo(0);
         }

         mediaPlayer = player.mediaPlayer;
         if (mediaPlayer != null) {
            // After start, a new main-looper Handler and a kind 19 RunnableAdapter holding player
            // and this updater are stored on player, and the runnable is posted. This happens even
            // when mediaPlayer is null.
            mediaPlayer.start();
         }

         (player.handler = new Handler(Looper.getMainLooper())).post(player.progressUpdater = new RunnableAdapter(19, player, updater));
         // tts and play go through ViewHelpers.hide, and pause and control2CL go through ViewHelpers.show. This is the
         // same view state LoadingStateRunnable sets once loading ends.
         button = views.ttsButton;
         Intrinsics.checkNotNullExpressionValue(button, "ttsButton");
         ViewHelpers.hide(button);
         button = views.playButton;
         Intrinsics.checkNotNullExpressionValue(button, "playButton");
         ViewHelpers.hide(button);
         button = views.pauseButton;
         Intrinsics.checkNotNullExpressionValue(button, "pauseButton");
         ViewHelpers.show(button);
         controlsLayout = views.control2CL;
         Intrinsics.checkNotNullExpressionValue(controlsLayout, "control2CL");
         ViewHelpers.show(controlsLayout);
         TransitionManager.beginDelayedTransition(container, new AutoTransition());
         break;
      case 2:
         player = this.tts;
         Intrinsics.checkNotNullParameter(player, "$tts");
         views = this.binding;
         Intrinsics.checkNotNullParameter(views, "$this_apply");
         container = this.parent;
         Intrinsics.checkNotNullParameter(container, "$parent");
         // Kind 3 updater for the single refresh after pausing.
         updater = new SliderUpdater(views, 3);
         mediaPlayer = player.mediaPlayer;
         if (mediaPlayer != null) {
            mediaPlayer.pause();
         }

         // Updates stop after the pause, and the slider then gets one refresh with the paused
         // position.
         player.stopProgressUpdates();
         mediaPlayer = player.mediaPlayer;
         if (mediaPlayer != null) {
            updater.invoke(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), player.getProgressText());
         }

         button = views.ttsButton;
         Intrinsics.checkNotNullExpressionValue(button, "ttsButton");
         ViewHelpers.hide(button);
         button = views.playButton;
         Intrinsics.checkNotNullExpressionValue(button, "playButton");
         ViewHelpers.show(button);
         button = views.pauseButton;
         Intrinsics.checkNotNullExpressionValue(button, "pauseButton");
         ViewHelpers.hide(button);
         controlsLayout = views.control2CL;
         Intrinsics.checkNotNullExpressionValue(controlsLayout, "control2CL");
         ViewHelpers.show(controlsLayout);
         TransitionManager.beginDelayedTransition(container, new AutoTransition());
         break;
      default:
         player = this.tts;
         Intrinsics.checkNotNullParameter(player, "$tts");
         views = this.binding;
         Intrinsics.checkNotNullParameter(views, "$this_apply");
         container = this.parent;
         Intrinsics.checkNotNullParameter(container, "$parent");
         // The kind 4 updater passed here sets valueFrom to 0 and keeps valueTo at least 1 if
         // stopPlayback invokes it.
         player.stopPlayback(new SliderUpdater(views, 4));
         // Leaves only ttsButton shown, the same layout StopClickListener sets.
         button = views.ttsButton;
         Intrinsics.checkNotNullExpressionValue(button, "ttsButton");
         ViewHelpers.show(button);
         button = views.playButton;
         Intrinsics.checkNotNullExpressionValue(button, "playButton");
         ViewHelpers.hide(button);
         button = views.pauseButton;
         Intrinsics.checkNotNullExpressionValue(button, "pauseButton");
         ViewHelpers.hide(button);
         controlsLayout = views.control2CL;
         Intrinsics.checkNotNullExpressionValue(controlsLayout, "control2CL");
         ViewHelpers.hide(controlsLayout);
         // As in the other branches, the transition starts last, after all four visibility calls.
         TransitionManager.beginDelayedTransition(container, new AutoTransition());
      }

   }
}
