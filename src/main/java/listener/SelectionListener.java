package listener;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Listener of a settings sheet's toggle group that is told only that a button became checked; it
 * reads the group's checked id itself. Unchecks (the previous button of a single-selection group)
 * are not passed on.
 */
public interface SelectionListener extends MaterialButtonToggleGroup.OnButtonCheckedListener {

    void onSelected();

    @Override
    default void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (isChecked) {
            onSelected();
        }
    }
}
