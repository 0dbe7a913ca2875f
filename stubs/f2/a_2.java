// Stand-in for the shrunk build's name of Material's Slider.OnChangeListener (BaseOnChangeListener):
// a = onValueChange(slider, value, fromUser).
package f2;

import com.google.android.material.slider.Slider;

public interface a_2 extends Slider.OnChangeListener {
    void a(Object slider, float value, boolean fromUser);

    @Override
    default void onValueChange(Slider slider, float value, boolean fromUser) {
        a(slider, value, fromUser);
    }
}
