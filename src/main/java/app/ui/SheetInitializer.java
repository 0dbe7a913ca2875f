/*
 * Supplies lazily built dependencies for a length-settings bottom sheet. invoke either inflates
 * and binds its settings layout, creates preferences from its context, or fetches the chat screen
 * view model shared through its activity. The binding and the preferences are new objects on every
 * call, while the view model comes from the activity's store. Every branch needs the host fragment
 * attached; otherwise requireContext or requireActivity throws IllegalStateException.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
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
import databinding.SettingsSheetBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zalrodor.oakai.R;

/**
 * Lazy initializer for LengthBottomSheet; kind picks the product: 0 builds the
 * SettingsSheetBinding, 1 builds AppPreferences, and any other value gets ChatScreenViewModel from the
 * host's activity.
 */
public final class SheetInitializer extends Lambda implements Function0 {
    public final int kind;
    public final LengthBottomSheet host;

    public SheetInitializer(LengthBottomSheet lengthBottomSheet, int i) {
        // Declares an arity of zero, matching Function0's argument-less invoke.
        super(0);
        this.kind = i;
        this.host = lengthBottomSheet;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Inflated detached, with a null parent and attachToRoot false, so the binding
                // owns a root that is not yet in any view hierarchy.
                View inflate = this.host.getLayoutInflater().inflate(R.layout.settings_sheet, (ViewGroup) null, false);
                // i tracks the id currently being looked up, so the exception below names the
                // first view that is missing.
                int i = R.id.lengthGroup;
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(inflate, R.id.lengthGroup);
                if (materialButtonToggleGroup != null) {
                    i = 2131230990;
                    // This view and those checked after it only have to be present; the binding
                    // keeps none of them.
                    if (((MaterialCardView) ViewBindings.findChildViewById(inflate, 2131230990)) != null) {
                        i = 2131230991;
                        if (((MaterialDivider) ViewBindings.findChildViewById(inflate, 2131230991)) != null) {
                            i = R.id.segment_buttons_1;
                            if (((MaterialButton) ViewBindings.findChildViewById(inflate, R.id.segment_buttons_1)) != null) {
                                i = 2131231038;
                                if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131231038)) != null) {
                                    i = 2131231039;
                                    if (((NestedScrollView) ViewBindings.findChildViewById(inflate, 2131231039)) != null) {
                                        i = R.id.segment_buttons_2;
                                        if (((MaterialButton) ViewBindings.findChildViewById(inflate, R.id.segment_buttons_2)) != null) {
                                            i = R.id.segment_buttons_3;
                                            if (((MaterialButton) ViewBindings.findChildViewById(inflate, R.id.segment_buttons_3)) != null) {
                                                // Only the root, cast to ConstraintLayout, and the
                                                // toggle group are kept; the cast throws
                                                // ClassCastException if the layout's root is a
                                                // different view type.
                                                return new SettingsSheetBinding((ConstraintLayout) inflate, materialButtonToggleGroup);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the id in i into
                // a readable name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            case 1:
                Context requireContext = this.host.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Built fresh on each call from the sheet's context.
                return new AppPreferences(requireContext);
            default:
                FragmentActivity requireActivity = this.host.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // Kinds other than 0 and 1, including negative values, get this view model, which
                // is shared with every fragment of the same activity.
                return new ViewModelProvider(requireActivity).get(ChatScreenViewModel.class);
        }
    }
}
