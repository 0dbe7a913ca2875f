/*
 * Binds the model sheet. inflate builds it with no parent, requires the toggleGroup view, and
 * exposes that one toggle group under both group2 and buttonGroup. Listeners or checked state set
 * through either field therefore act on the same widget.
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
 * View binding of layout group_layout, the model sheet: its toggle group of models
 * (gpt3p5, gpt4o, gemini_pro). group2 (ModelBottomSheet) and buttonGroup (OptionSelectedListener) are that one group.
 */
public final class GroupLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButtonToggleGroup group2;
    public final MaterialButtonToggleGroup buttonGroup;

    public GroupLayoutBinding(ConstraintLayout rootView, MaterialButtonToggleGroup group) {
        this.rootView = rootView;
        this.group2 = group;
        this.buttonGroup = group;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GroupLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent, the top view's layout attributes get no container to produce layout
        // parameters at inflation time.
        View root = inflater.inflate(R.layout.group_layout, null, false);
        // id is kept in a variable so that, if toggleGroup is absent, the exception names it by
        // its resource name.
        int id = R.id.toggleGroup;
        MaterialButtonToggleGroup group = ViewBindings.findChildViewById(root, id);
        if (group != null) {
            return new GroupLayoutBinding((ConstraintLayout) root, group);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
