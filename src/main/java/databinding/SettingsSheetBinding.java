/*
 * Inflates settings_sheet with no parent, finds its toggle group by id and builds the binding only
 * when that group exists, holding it under two field names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zalrodor.oakai.R;

/**
 * View binding of layout settings_sheet, the answer-length sheet: its toggle group of lengths
 * (segment_buttons_3 short, _2 normal, _1 long). lengthGroup (LengthBottomSheet) and buttonGroup (OptionSelectedListener) are that one group.
 */
public final class SettingsSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButtonToggleGroup lengthGroup;
    public final MaterialButtonToggleGroup buttonGroup;

    /**
     * Both fields get the same object, so a checked change made through one is seen through the
     * other.
     */
    public SettingsSheetBinding(ConstraintLayout rootView, MaterialButtonToggleGroup group) {
        this.rootView = rootView;
        this.lengthGroup = group;
        this.buttonGroup = group;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SettingsSheetBinding inflate(LayoutInflater inflater) {
        // Not attached to a parent; the sheet that uses the binding attaches getRoot().
        View root = inflater.inflate(R.layout.settings_sheet, null, false);
        int id = R.id.lengthGroup;
        MaterialButtonToggleGroup group = ViewBindings.findChildViewById(root, id);
        // Without the group no binding is made: the NullPointerException below names the missing
        // view's resource.
        if (group != null) {
            return new SettingsSheetBinding((ConstraintLayout) root, group);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
