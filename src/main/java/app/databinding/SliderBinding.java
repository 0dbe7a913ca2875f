/*
 * Binds the voice sheet. inflate builds it unattached, checks button34, group3 and slider in that
 * order, and fails on the first one missing, naming it. Two constructors take the same views in
 * different orders. The public one only reorders its arguments and forwards them to the private
 * one, so both produce identical fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.zalrodor.oakai.R;

/**
 * View binding of layout slider, the voice sheet: the voice choice, the speed slider and its reset
 * button.
 */
public final class SliderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton button34;
    public final MaterialButtonToggleGroup group3;
    public final Slider slider;

    /**
     * The private form takes the toggle group before the slider, matching the order of the lookups
     * in inflate.
     */
    private SliderBinding(ConstraintLayout rootView, MaterialButton button34, MaterialButtonToggleGroup group3,
                          Slider slider) {
        this.rootView = rootView;
        this.button34 = button34;
        this.group3 = group3;
        this.slider = slider;
    }

    /** The argument order SliderScreenInitializer kind 0 uses: root, reset button, speed slider, voice group. */
    public SliderBinding(ConstraintLayout rootView, MaterialButton button34, Slider slider,
                         MaterialButtonToggleGroup group3) {
        // slider and group3 arrive here in the opposite order from the private constructor. Since
        // their types differ, swapping them by mistake fails to compile rather than binding the
        // wrong view.
        this(rootView, button34, group3, slider);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SliderBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.slider, null, false);
        // Each id assignment comes before its lookup, so the exception at the end reports the view
        // that stopped the chain; e.g. a missing slider reports R.id.slider.
        int id = R.id.button34;
        MaterialButton button34 = ViewBindings.findChildViewById(root, id);
        if (button34 != null) {
            id = R.id.group3;
            MaterialButtonToggleGroup group3 = ViewBindings.findChildViewById(root, id);
            if (group3 != null) {
                id = R.id.slider;
                Slider slider = ViewBindings.findChildViewById(root, id);
                if (slider != null) {
                    // Arguments are passed in the private constructor's order, with group3 before
                    // slider.
                    return new SliderBinding((ConstraintLayout) root, button34, group3, slider);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
