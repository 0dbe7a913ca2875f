/*
 * Produces, on each call, one of three values for a ModelBottomSheet, picked by the fixed index: a
 * new group_layout binding for 0, a new AppPreferences on the owner's context for 1, or the
 * activity-scoped ChatScreenViewModel for any other index. Bindings and preferences are built anew
 * each time, while the view model comes from the activity's shared store.
 */
package app.ui;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;

import app.auth.AppPreferences;
import app.chat4.ChatScreenViewModel;
import app.databinding.GroupLayoutBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelProvider;
import com.zalrodor.oakai.R;

/**
 * Supplies, by caseIndex, one value for ModelBottomSheet: the group_layout binding for 0, an
 * AppPreferences for 1, or the activity's ChatScreenViewModel for any other index.
 */
public final class ScreenInitializer extends Lambda implements Function0 {

    // Which of the owner's lazily created values this instance supplies.
    public final int caseIndex;
    /**
     * Supplies the inflater, context and activity that the cases use. It is fixed at construction.
     */
    public final ModelBottomSheet owner;

    public ScreenInitializer(ModelBottomSheet modelBottomSheet, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.owner = modelBottomSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // A fresh detached tree is built on each call. Because no parent is given, the
                // root's XML layout attributes are not applied as layout parameters here.
                View inflate = this.owner.getLayoutInflater().inflate(R.layout.group_layout, (ViewGroup)null, false);
                // Each required view is looked up in turn; i holds the id named in the error when one is missing.
                int i = R.id.downloadButton;
                if (((MaterialButton)ViewBindings.findChildViewById(inflate, R.id.downloadButton)) != null) {
                    i = R.id.deleteButton;
                    if (((MaterialButton)ViewBindings.findChildViewById(inflate, R.id.deleteButton)) != null) {
                        i = R.id.button_group;
                        // button_group is looked up as a MaterialButton, so the view under that id
                        // must be a MaterialButton for the cast to pass.
                        if (((MaterialButton)ViewBindings.findChildViewById(inflate, R.id.button_group)) != null) {
                            i = R.id.cardContainer;
                            if (((MaterialCardView)ViewBindings.findChildViewById(inflate, R.id.cardContainer)) != null) {
                                i = R.id.divider;
                                if (((MaterialDivider)ViewBindings.findChildViewById(inflate, R.id.divider)) != null) {
                                    i = R.id.group;
                                    if (((ConstraintLayout)ViewBindings.findChildViewById(inflate, R.id.group)) != null) {
                                        i = R.id.modelsScroll;
                                        if (((NestedScrollView)ViewBindings.findChildViewById(inflate, R.id.modelsScroll)) != null) {
                                            i = R.id.toggleGroup;
                                            MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup)ViewBindings.findChildViewById(inflate, R.id.toggleGroup);
                                            if (materialButtonToggleGroup != null) {
                                                // Only the root and toggleGroup are kept. The
                                                // download and delete buttons and the other checked
                                                // views can only be reached from the root by id.
                                                return new GroupLayoutBinding((ConstraintLayout)inflate, materialButtonToggleGroup);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Example: with deleteButton absent, downloadButton passes, i becomes
                // R.id.deleteButton, and the message names deleteButton.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            case 1:
                Context requireContext = this.owner.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Each call builds a new AppPreferences from the owner's context, which
                // requireContext supplies only while the owner is attached.
                return new AppPreferences(requireContext);
            default:
                FragmentActivity requireActivity = this.owner.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // This is the same activity-scoped ChatScreenViewModel that the other sheets
                // obtain, so this sheet and those sheets receive the same instance.
                return new ViewModelProvider(requireActivity).get(ChatScreenViewModel.class);
        }
    }
}
