/*
 * Writes the slider's value to the owner's TTS speed setting when the user moves the slider.
 */
package app.ui;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;
public final class SliderChangeListener implements Slider.OnChangeListener {

    public final VoiceBottomSheet owner;

    public SliderChangeListener(VoiceBottomSheet sliderFragment) {
        this.owner = sliderFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        VoiceBottomSheet sliderFragment = this.owner;
        Intrinsics.checkNotNullParameter(sliderFragment, "this$0");
        Intrinsics.checkNotNullParameter(slider, "slider");
        // Changes set by code arrive with fromUser false and are ignored, so they never overwrite
        // the stored speed.
        if (fromUser) {
            sliderFragment.getSettings().setTtsSpeed(value);
        }
    }
}
