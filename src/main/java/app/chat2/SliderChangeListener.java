/*
 * Seeks the shared AudioPlayer when the user drags the player slider, then refreshes the time text
 * and slider from the player. Changes made in code, such as SliderUpdater calling setValue, arrive
 * with fromUser false and are ignored, so progress refreshes never cause a seek.
 */
package app.chat2;

import android.media.MediaPlayer;

import com.google.android.material.slider.Slider;

import app.auth.AudioPlayer;


import layout.PlayerBinding;

import kotlin.jvm.internal.Intrinsics;
public final class SliderChangeListener implements Slider.OnChangeListener {
   public final AudioPlayer tts;
   public final PlayerBinding binding;

   public SliderChangeListener(AudioPlayer tts, PlayerBinding binding) {
      this.tts = tts;
      this.binding = binding;
   }

   @Override
   public final void onValueChange(Slider source, float value, boolean fromUser) {
      Slider slider = (Slider)source;
      AudioPlayer player = this.tts;
      // Both captured references are checked on every change, even ones that are then ignored.
      Intrinsics.checkNotNullParameter(player, "$tts");
      PlayerBinding views = this.binding;
      Intrinsics.checkNotNullParameter(views, "$this_apply");
      Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
      if (fromUser) {
         // The slider value is in milliseconds and is truncated, so 12345.9 becomes 12345.
         int position = (int)value;
         // Kind 6 updater, which takes the plain branch that sets timeText, valueTo and value.
         SliderUpdater updater = new SliderUpdater(views, 6);
         MediaPlayer mediaPlayer = player.mediaPlayer;
         if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
         }

         mediaPlayer = player.mediaPlayer;
         if (mediaPlayer != null) {
            // Position and duration are read back from the player after the seek rather than taken
            // from the slider value.
            int currentPosition = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            String progressText = player.getProgressText();
            updater.invoke(currentPosition, duration, progressText);
         }
      }

   }
}
