/*
 * Produces, on each call, one of three values for a TemperatureBottomSheet, picked by the fixed
 * index: a new panel_layout binding for 0, a new AppPreferences built on the owner's context for
 * 1, or the activity-scoped ChatScreenViewModel otherwise. Bindings and preferences are created
 * fresh on every call, while the view model is shared through the activity's store.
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
import app.databinding.PanelLayoutBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelProvider;
import com.zalrodor.oakai.R;

/**
 * Supplies, by caseIndex, one value for PanelFragment: the panel_layout binding for 0, an
 * AppPreferences for 1, or the activity's ChatScreenViewModel for any other index.
 */
public final class PanelScreenInitializer extends Lambda implements Function0 {

    // Which of the owner's lazily created values this instance supplies.
    public final int caseIndex;
    /**
     * Source of the layout inflater, context and activity that the cases use. It is set once at
     * construction.
     */
    public final TemperatureBottomSheet owner;

    public PanelScreenInitializer(TemperatureBottomSheet panelFragment, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.owner = panelFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // The layout is inflated detached, with no parent, and each call yields a new
                // tree.
                View inflate = this.owner.getLayoutInflater().inflate(R.layout.panel_layout, (ViewGroup)null, false);
                // Each required view is looked up in turn; i holds the id named in the error when one is missing.
                int i = R.id.chatButton;
                if (((MaterialButton)ViewBindings.findChildViewById(inflate, R.id.chatButton)) != null) {
                    i = R.id.resetModelsButton;
                    if (((MaterialButton)ViewBindings.findChildViewById(inflate, R.id.resetModelsButton)) != null) {
                        i = R.id.cardContainer;
                        if (((MaterialCardView)ViewBindings.findChildViewById(inflate, R.id.cardContainer)) != null) {
                            i = R.id.divider;
                            if (((MaterialDivider)ViewBindings.findChildViewById(inflate, R.id.divider)) != null) {
                                i = R.id.group;
                                // group must be a ConstraintLayout and modelsScroll a
                                // NestedScrollView. A different class under either id throws
                                // ClassCastException rather than the missing-view error.
                                if (((ConstraintLayout)ViewBindings.findChildViewById(inflate, R.id.group)) != null) {
                                    i = R.id.modelsScroll;
                                    if (((NestedScrollView)ViewBindings.findChildViewById(inflate, R.id.modelsScroll)) != null) {
                                        i = R.id.newVersionLink;
                                        if (((MaterialButton)ViewBindings.findChildViewById(inflate, R.id.newVersionLink)) != null) {
                                            i = R.id.panelToggleGroup;
                                            MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup)ViewBindings.findChildViewById(inflate, R.id.panelToggleGroup);
                                            if (materialButtonToggleGroup != null) {
                                                // Only the root, cast to ConstraintLayout, and
                                                // panelToggleGroup are kept. The buttons, card,
                                                // divider and scroll view checked above must exist
                                                // but can only be reached through the root.
                                                return new PanelLayoutBinding((ConstraintLayout)inflate, materialButtonToggleGroup);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Example: a layout without newVersionLink passes the first six checks and fails
                // here, with newVersionLink named in the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            case 1:
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so index 1 also needs an attached owner.
                Context requireContext = this.owner.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // A new AppPreferences is built on every call; a caller that wants one shared
                // object must keep the result.
                return new AppPreferences(requireContext);
            default:
                FragmentActivity requireActivity = this.owner.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                return new ViewModelProvider(requireActivity).get(ChatScreenViewModel.class);
        }
    }
}
