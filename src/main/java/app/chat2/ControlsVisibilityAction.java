/*
 * Packs one change of the player controls into a no-argument Kotlin function, so it can be built
 * early and run later by whoever holds it. SpeakClickListener builds kind 0 and hands it to
 * AudioPlayer.playFile and FetchSpeechCallback. PlaybackClickListener builds kind 1 and runs it
 * when a forward skip reaches the end of the track. Each run touches the same four views of
 * binding and then starts one AutoTransition on parent.
 */
package app.chat2;

import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewHelpers;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import layout.PlayerBinding;

import kotlin.Unit;
/**
 * Kind 0 matches StopClickListener, with ttsButton through ViewHelpers.show and the rest through ViewHelpers.hide. Any
 * other kind matches the pause case of PlaybackClickListener, with playButton and control2CL
 * through ViewHelpers.show.
 */
public final class ControlsVisibilityAction extends Lambda implements Function0 {
   public final int kind;
   public final PlayerBinding binding;
   /**
    * Scene root handed to TransitionManager; view changes outside it are not part of the
    * transition.
    */
   public final ViewGroup parent;

   public ControlsVisibilityAction(PlayerBinding binding, ViewGroup parent, int kind) {
      // Lambda takes the arity, which is 0 here to match Function0.
      super(0);
      this.kind = kind;
      this.binding = binding;
      this.parent = parent;
   }

   /**
    * The result is always Unit.INSTANCE so this fits Function0 callers, and it carries no
    * data.
    */
   @Override
   public final Object invoke() {
      PlayerBinding views;
      MaterialButton ttsButton;
      MaterialButton playButton;
      MaterialButton pauseButton;
      ConstraintLayout controls;
      AutoTransition transition;
      // Only 0 has its own branch; 1 and any other value take the default one.
      switch(this.kind) {
      case 0:
         views = this.binding;
         ttsButton = views.ttsButton;
         // Each check throws if that binding field is null, and views already handled earlier in
         // the branch keep their new state.
         Intrinsics.checkNotNullExpressionValue(ttsButton, "ttsButton");
         ViewHelpers.show(ttsButton);
         playButton = views.playButton;
         Intrinsics.checkNotNullExpressionValue(playButton, "playButton");
         ViewHelpers.hide(playButton);
         pauseButton = views.pauseButton;
         Intrinsics.checkNotNullExpressionValue(pauseButton, "pauseButton");
         ViewHelpers.hide(pauseButton);
         controls = views.control2CL;
         Intrinsics.checkNotNullExpressionValue(controls, "control2CL");
         ViewHelpers.hide(controls);
         transition = new AutoTransition();
         // The transition starts only after all four visibility calls, in both branches.
         TransitionManager.beginDelayedTransition(this.parent, transition);
         return Unit.INSTANCE;
      default:
         views = this.binding;
         ttsButton = views.ttsButton;
         Intrinsics.checkNotNullExpressionValue(ttsButton, "ttsButton");
         ViewHelpers.hide(ttsButton);
         playButton = views.playButton;
         Intrinsics.checkNotNullExpressionValue(playButton, "playButton");
         ViewHelpers.show(playButton);
         pauseButton = views.pauseButton;
         Intrinsics.checkNotNullExpressionValue(pauseButton, "pauseButton");
         ViewHelpers.hide(pauseButton);
         controls = views.control2CL;
         Intrinsics.checkNotNullExpressionValue(controls, "control2CL");
         ViewHelpers.show(controls);
         transition = new AutoTransition();
         TransitionManager.beginDelayedTransition(this.parent, transition);
         return Unit.INSTANCE;
      }
   }
}
