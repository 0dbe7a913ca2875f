/*
 * Switches the player views between a loading spinner and the playing controls while keeping view
 * work on the main thread. Kind 0 does not touch views. Instead, it posts a kind 1 copy carrying
 * the same loading flag, binding and parent to the main looper, so it can be run from any thread.
 * Any other kind changes the views directly, so it must already run on the main thread.
 */
package app.chat2;

import android.os.Handler;
import android.os.Looper;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewHelpers;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import layout.PlayerBinding;

import kotlin.jvm.internal.Intrinsics;
public final class LoadingStateRunnable implements Runnable {
   public final int kind;
   /**
    * Chooses the branch: true shows the spinner, false shows the playing controls.
    */
   public final boolean loading;
   public final PlayerBinding binding;
   public final ViewGroup parent;

   public LoadingStateRunnable(boolean loading, PlayerBinding binding, ViewGroup parent, int kind) {
      this.kind = kind;
      this.loading = loading;
      this.binding = binding;
      this.parent = parent;
   }

   @Override
   public final void run() {
      ConstraintLayout controls;
      MaterialButton pauseButton;
      MaterialButton playButton;
      CircularProgressIndicator loadingProgress;
      MaterialButton ttsButton;
      switch(this.kind) {
      case 0:
         // Both kinds check the captured binding and parent first and throw if either is null.
         Intrinsics.checkNotNullParameter(this.binding, "$this_apply");
         Intrinsics.checkNotNullParameter(this.parent, "$parent");
         // re-run on the main thread to update the views
         (new Handler(Looper.getMainLooper())).post(new LoadingStateRunnable(this.loading, this.binding, this.parent, 1));
         break;
      default:
         Intrinsics.checkNotNullParameter(this.binding, "$this_apply");
         Intrinsics.checkNotNullParameter(this.parent, "$parent");
         // All five views are read once, and both branches then set every one of them, so no view
         // keeps state from an earlier call.
         controls = this.binding.control2CL;
         pauseButton = this.binding.pauseButton;
         playButton = this.binding.playButton;
         loadingProgress = this.binding.loadingProgress;
         ttsButton = this.binding.ttsButton;
         // While loading, only loadingProgress goes through ViewHelpers.show. Once ready, pauseButton and
         // control2CL do, which matches the play state set by PlaybackClickListener kind 1.
         if (this.loading) {
            // ttsButton and playButton are hidden in both states, so only the spinner, pauseButton
            // and control2CL differ.
            Intrinsics.checkNotNullExpressionValue(ttsButton, "ttsButton");
            ViewHelpers.hide(ttsButton);
            Intrinsics.checkNotNullExpressionValue(loadingProgress, "loadingProgress");
            ViewHelpers.show(loadingProgress);
            Intrinsics.checkNotNullExpressionValue(playButton, "playButton");
            ViewHelpers.hide(playButton);
            Intrinsics.checkNotNullExpressionValue(pauseButton, "pauseButton");
            ViewHelpers.hide(pauseButton);
            Intrinsics.checkNotNullExpressionValue(controls, "control2CL");
            ViewHelpers.hide(controls);
         } else {
            Intrinsics.checkNotNullExpressionValue(ttsButton, "ttsButton");
            ViewHelpers.hide(ttsButton);
            Intrinsics.checkNotNullExpressionValue(loadingProgress, "loadingProgress");
            ViewHelpers.hide(loadingProgress);
            Intrinsics.checkNotNullExpressionValue(playButton, "playButton");
            ViewHelpers.hide(playButton);
            Intrinsics.checkNotNullExpressionValue(pauseButton, "pauseButton");
            ViewHelpers.show(pauseButton);
            Intrinsics.checkNotNullExpressionValue(controls, "control2CL");
            ViewHelpers.show(controls);
         }

         // The transition starts after all the visibility calls, for both values of loading.
         TransitionManager.beginDelayedTransition(this.parent, new AutoTransition());
      }

   }
}
