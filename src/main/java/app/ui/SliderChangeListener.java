package app.ui;

import com.google.android.material.slider.Slider;

import q5.h_2;

public final class SliderChangeListener implements f2.a_2 {

    public final VoiceBottomSheet owner;

    public SliderChangeListener(VoiceBottomSheet sliderFragment) {
        this.owner = sliderFragment;
    }

    @Override
    public final void a(Object obj, float value, boolean fromUser) {
        Slider slider = (Slider)obj;
        VoiceBottomSheet sliderFragment = this.owner;
        h_2.e(sliderFragment, "this$0");
        h_2.e(slider, "slider");
        // Only user changes are saved, so setting the slider from code never writes the speed
        // back.
        if (fromUser) {
            sliderFragment.getSettings().setTtsSpeed(value);
        }
    }
}
