/*
 * Writes playback progress into the player views as a three-argument function of position,
 * duration and a preformatted time string. Every kind sets timeText, then the slider's upper
 * bound, then its value. Kinds 4 and 5 also reset the lower bound to 0 and raise an upper bound
 * below 1 to 1, while all other kinds behave identically. PlaybackClickListener builds kinds 2, 3,
 * 4 and 7, SpeakClickListener kind 1, StopClickListener kind 5 and SliderChangeListener kind 6.
 */
package app.chat2;

import com.google.android.material.slider.Slider;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import layout.PlayerBinding;

import kotlin.Unit;
public final class SliderUpdater extends Lambda implements Function3 {
   public final int kind;
   public final PlayerBinding binding;

   public SliderUpdater(PlayerBinding binding, int kind) {
      // Lambda takes the arity, which is 3 here to match Function3.
      super(3);
      this.kind = kind;
      this.binding = binding;
   }

   @Override
   public final Object invoke(Object positionValue, Object durationValue, Object timeValue) {
      // Arguments arrive boxed, so position and duration must be Numbers and time a String, or the
      // casts throw ClassCastException.
      int position = ((Number)positionValue).intValue();
      int duration = ((Number)durationValue).intValue();
      String time = (String)timeValue;
      PlayerBinding views;
      Slider slider;
      float max;
      switch(this.kind) {
      case 0:
         // time must not be null; the check throws before any view is changed.
         Intrinsics.checkNotNullParameter(time, "time");
         views = this.binding;
         views.timeText.setText(time);
         slider = views.slider;
         // valueTo is set before value so that a position up to the new duration fits the slider's
         // range.
         slider.setValueTo((float)duration);
         // Converting milliseconds to float is exact only up to 16777216, about 4.66 hours of
         // audio.
         slider.setValue((float)position);
         return Unit.INSTANCE;
      case 1:
         Intrinsics.checkNotNullParameter(time, "time");
         views = this.binding;
         views.timeText.setText(time);
         slider = views.slider;
         slider.setValueTo((float)duration);
         slider.setValue((float)position);
         return Unit.INSTANCE;
      case 2:
         Intrinsics.checkNotNullParameter(time, "time");
         views = this.binding;
         views.timeText.setText(time);
         slider = views.slider;
         slider.setValueTo((float)duration);
         slider.setValue((float)position);
         return Unit.INSTANCE;
      case 3:
         Intrinsics.checkNotNullParameter(time, "time");
         views = this.binding;
         views.timeText.setText(time);
         slider = views.slider;
         slider.setValueTo((float)duration);
         slider.setValue((float)position);
         return Unit.INSTANCE;
      case 4:
         Intrinsics.checkNotNullParameter(time, "time");
         views = this.binding;
         views.timeText.setText(time);
         slider = views.slider;
         // Only kinds 4 and 5 reset the lower bound.
         slider.setValueFrom(0.0F);
         // keep the range non-empty for a zero-length track
         max = (float)duration;
         // A duration of 0, or -1, gives max below 1, so valueTo becomes 1.0; a duration of 60000
         // stays 60000.0.
         slider.setValueTo(max < 1.0F ? 1.0F : max);
         slider.setValue((float)position);
         return Unit.INSTANCE;
      case 5:
         Intrinsics.checkNotNullParameter(time, "time");
         views = this.binding;
         views.timeText.setText(time);
         slider = views.slider;
         slider.setValueFrom(0.0F);
         max = (float)duration;
         slider.setValueTo(max < 1.0F ? 1.0F : max);
         slider.setValue((float)position);
         return Unit.INSTANCE;
      case 6:
         Intrinsics.checkNotNullParameter(time, "time");
         views = this.binding;
         views.timeText.setText(time);
         slider = views.slider;
         slider.setValueTo((float)duration);
         slider.setValue((float)position);
         return Unit.INSTANCE;
      default:
         Intrinsics.checkNotNullParameter(time, "time");
         views = this.binding;
         views.timeText.setText(time);
         slider = views.slider;
         slider.setValueTo((float)duration);
         slider.setValue((float)position);
         return Unit.INSTANCE;
      }
   }
}
