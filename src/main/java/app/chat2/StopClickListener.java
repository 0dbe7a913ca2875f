/*
 * Stops playback of a message when its stop control is tapped. It then resets the player views so
 * only ttsButton is shown and passes the player and the item's timestamp to the delegate's
 * onRetryClick. AudioPlayer.stopPlayback receives a kind 5 SliderUpdater, whose branch resets the
 * slider's lower bound to 0 and keeps its upper bound at least 1.
 */
package app.chat2;

import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewHelpers;
import com.google.android.material.button.MaterialButton;

import app.auth.AudioPlayer;

import layout.PlayerBinding;

import kotlin.jvm.internal.Intrinsics;
public final class StopClickListener implements View.OnClickListener {
   public final AudioPlayer tts;
   public final PlayerBinding binding;
   public final ViewGroup parent;
   public final ChatMessageDelegate owner;
   public final HistoryItem data;

   public StopClickListener(AudioPlayer tts, PlayerBinding binding, ViewGroup parent, ChatMessageDelegate owner, HistoryItem data) {
      this.tts = tts;
      this.binding = binding;
      this.parent = parent;
      this.owner = owner;
      this.data = data;
   }

   @Override
   public final void onClick(View it) {
      AudioPlayer player = this.tts;
      // Every captured reference is checked first, and the check throws before playback is touched
      // if any is null.
      Intrinsics.checkNotNullParameter(player, "$tts");
      PlayerBinding views = this.binding;
      Intrinsics.checkNotNullParameter(views, "$this_apply");
      ViewGroup container = this.parent;
      Intrinsics.checkNotNullParameter(container, "$parent");
      ChatMessageDelegate delegate = this.owner;
      Intrinsics.checkNotNullParameter(delegate, "this$0");
      HistoryItem item = this.data;
      Intrinsics.checkNotNullParameter(item, "$data");
      // Playback stops before any view changes, and the views use the same layout as
      // PlaybackClickListener's stop branch.
      player.stopPlayback(new SliderUpdater(views, 5));
      MaterialButton button = views.ttsButton;
      Intrinsics.checkNotNullExpressionValue(button, "ttsButton");
      ViewHelpers.show(button);
      button = views.playButton;
      Intrinsics.checkNotNullExpressionValue(button, "playButton");
      ViewHelpers.hide(button);
      button = views.pauseButton;
      Intrinsics.checkNotNullExpressionValue(button, "pauseButton");
      ViewHelpers.hide(button);
      ConstraintLayout controlsLayout = views.control2CL;
      Intrinsics.checkNotNullExpressionValue(controlsLayout, "control2CL");
      ViewHelpers.hide(controlsLayout);
      // The transition starts after all four visibility calls and before the delegate callback.
      TransitionManager.beginDelayedTransition(container, new AutoTransition());
      // The primitive timestamp is boxed to Long, then passed with the player to onRetryClick,
      // which runs last.
      Long timeInMillis = item.timeInMillis;
      delegate.onRetryClick.invoke(player, timeInMillis);
   }
}
