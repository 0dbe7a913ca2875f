/*
 * Builds, on demand, each object a menu bottom sheet needs, so each can be created lazily the
 * first time its owner asks for it. invoke switches on the kind fixed at construction. View models
 * are fetched through a ViewModelProvider, preferences and the biometric helper are built from the
 * sheet's context, and the speech-settings layout is inflated and bound view by view. Every branch
 * reads from the host fragment, so invoke must run only while that fragment is attached; otherwise
 * requireActivity or requireContext throws IllegalStateException.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import app.auth.AppPreferences;
import app.auth.BiometricAuthenticator;
import app.chat4.ChatViewModel;
import app.chat4.ChatScreenViewModel;
import app.chat4.SignInViewModel;
import app.chat4.SimpleViewModel;
import app.databinding.TtsSheetBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zalrodor.oakai.R;

/**
 * Lazy initializer for MenuBottomSheet. kind picks the product: 0 SignInViewModel, 1
 * TtsSheetBinding, 2 BiometricAuthenticator, 3 ChatViewModel, 4 AppPreferences, 5 SimpleViewModel.
 * Any other value gets ChatScreenViewModel. The view models come from the host's activity, not the
 * sheet. Each kind must match the field that uses this initializer, or the caller's cast fails.
 */
public final class PanelInitializer extends Lambda implements Function0 {
    /**
     * Fixed at construction; each lazy field pairs one instance with one kind, and that pairing
     * decides the runtime type invoke returns.
     */
    public final int kind;
    public final MenuBottomSheet host;

    /**
     * A new initializer is needed per lazily built value; instances differ only by kind.
     */
    public PanelInitializer(MenuBottomSheet menuBottomSheet, int i) {
        // Declares an arity of zero, matching Function0's argument-less invoke.
        super(0);
        this.kind = i;
        this.host = menuBottomSheet;
    }

    @Override // Function0
    public final Object invoke() {
        // Cases 0 to 5 are matched exactly; any other integer, negative ones included, takes the
        // default branch.
        switch (this.kind) {
            case 0:
                FragmentActivity requireActivity = this.host.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // ViewModelProvider keyed on the activity returns the instance in the activity's
                // ViewModelStore, so other fragments of the same activity get this same object.
                return new ViewModelProvider(requireActivity).get(SignInViewModel.class);
            case 1:
                // Inflated with a null parent and attachToRoot false, so the root comes back
                // detached and parent layout params are not applied.
                View inflate = this.host.getLayoutInflater().inflate(R.layout.tts_sheet, (ViewGroup) null, false);
                // i always holds the id being looked up, so when a lookup fails the exception
                // below names the first missing view rather than the last one tried.
                int i = 2131230768;
                // Each lookup searches the inflated tree; a null result skips all remaining nested
                // checks and falls through to the throw.
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131230768);
                if (materialButton != null) {
                    i = 2131230801;
                    MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131230801);
                    if (materialButton2 != null) {
                        i = 2131230809;
                        MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131230809);
                        if (materialButton3 != null) {
                            i = 2131230860;
                            MaterialButton materialButton4 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131230860);
                            if (materialButton4 != null) {
                                i = 2131230875;
                                MaterialButton materialButton5 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131230875);
                                if (materialButton5 != null) {
                                    i = 2131230900;
                                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131230900);
                                    if (materialCardView != null) {
                                        i = 2131230970;
                                        // This view only has to be present; it is checked but not
                                        // passed to the binding.
                                        if (((ShapeableImageView) ViewBindings.findChildViewById(inflate, 2131230970)) != null) {
                                            i = 2131230987;
                                            MaterialButton materialButton6 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131230987);
                                            if (materialButton6 != null) {
                                                i = 2131230990;
                                                // Another view that must exist but is not kept in
                                                // the binding.
                                                if (((MaterialCardView) ViewBindings.findChildViewById(inflate, 2131230990)) != null) {
                                                    i = 2131230991;
                                                    // Presence is checked; the divider is not stored.
                                                    if (((MaterialDivider) ViewBindings.findChildViewById(inflate, 2131230991)) != null) {
                                                        i = 2131231038;
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131231038);
                                                        if (constraintLayout != null) {
                                                            i = 2131231039;
                                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, 2131231039);
                                                            if (nestedScrollView != null) {
                                                                i = 2131231089;
                                                                MaterialButton materialButton7 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131231089);
                                                                if (materialButton7 != null) {
                                                                    i = 2131231090;
                                                                    MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(inflate, 2131231090);
                                                                    if (materialButtonToggleGroup != null) {
                                                                        i = 2131231132;
                                                                        MaterialButton materialButton8 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131231132);
                                                                        if (materialButton8 != null) {
                                                                            i = 2131231151;
                                                                            MaterialButton materialButton9 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131231151);
                                                                            if (materialButton9 != null) {
                                                                                i = 2131231203;
                                                                                MaterialButton materialButton10 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131231203);
                                                                                if (materialButton10 != null) {
                                                                                    i = 2131231237;
                                                                                    // Both text views here and below only have to exist;
                                                                                    // neither is passed on.
                                                                                    if (((MaterialTextView) ViewBindings.findChildViewById(inflate, 2131231237)) != null) {
                                                                                        i = 2131231273;
                                                                                        if (((MaterialTextView) ViewBindings.findChildViewById(inflate, 2131231273)) != null) {
                                                                                            i = 2131231300;
                                                                                            MaterialButton materialButton11 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131231300);
                                                                                            if (materialButton11 != null) {
                                                                                                i = 2131231349;
                                                                                                MaterialSwitch materialSwitch = (MaterialSwitch) ViewBindings.findChildViewById(inflate, 2131231349);
                                                                                                if (materialSwitch != null) {
                                                                                                    // The call takes seventeen arguments: the root, cast
                                                                                                    // to ConstraintLayout, then the sixteen views kept
                                                                                                    // from the lookups, in lookup order. The cast throws
                                                                                                    // ClassCastException if the layout's root is some
                                                                                                    // other view type.
                                                                                                    return new TtsSheetBinding((ConstraintLayout) inflate, materialButton, materialButton2, materialButton3, materialButton4, materialButton5, materialCardView, materialButton6, constraintLayout, nestedScrollView, materialButton7, materialButtonToggleGroup, materialButton8, materialButton9, materialButton10, materialButton11, materialSwitch);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns the failing
                // id in i into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            case 2:
                Context requireContext = this.host.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // A new authenticator is built on each invoke call, using the sheet's context.
                return new BiometricAuthenticator(requireContext);
            case 3:
                FragmentActivity requireActivity2 = this.host.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                // Fetched from the activity's store, so state in this view model outlives the
                // sheet and is shared with other fragments of that activity.
                return new ViewModelProvider(requireActivity2).get(ChatViewModel.class);
            case 4:
                Context requireContext2 = this.host.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                // A new preferences object is built on each call from the sheet's context.
                return new AppPreferences(requireContext2);
            case 5:
                FragmentActivity requireActivity3 = this.host.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
                // Same activity-scoped lookup as the other view models; repeated calls return the
                // stored instance.
                return new ViewModelProvider(requireActivity3).get(SimpleViewModel.class);
            default:
                FragmentActivity requireActivity4 = this.host.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity()");
                // Any kind other than 0 to 5 falls here, including a mistyped kind, which then
                // hands the caller a ChatScreenViewModel.
                return new ViewModelProvider(requireActivity4).get(ChatScreenViewModel.class);
        }
    }
}
