/*
 * Binds the temperature sheet. inflate builds it with no parent, requires the panelToggleGroup
 * view, and stores that single toggle group in both group2 and buttonGroup. A listener or checked
 * button set through one field is therefore seen through the other.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zalrodor.oakai.R;

/**
 * View binding of layout panel_layout, the temperature sheet: its toggle group of presets
 * (most_creative, logical, precise). group2 (TemperatureBottomSheet) and buttonGroup (OptionSelectedListener) are that one group.
 */
public final class PanelLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButtonToggleGroup group2;
    public final MaterialButtonToggleGroup buttonGroup;

    public PanelLayoutBinding(ConstraintLayout rootView, MaterialButtonToggleGroup group) {
        this.rootView = rootView;
        this.group2 = group;
        this.buttonGroup = group;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PanelLayoutBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.panel_layout, null, false);
        // id holds the id being checked, so the exception names panelToggleGroup when it is
        // missing.
        int id = R.id.panelToggleGroup;
        MaterialButtonToggleGroup group = ViewBindings.findChildViewById(root, id);
        if (group != null) {
            // The cast assumes the layout's top view is a ConstraintLayout; any other type throws
            // ClassCastException.
            return new PanelLayoutBinding((ConstraintLayout) root, group);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
