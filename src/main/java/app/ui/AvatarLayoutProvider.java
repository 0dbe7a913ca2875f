/*
 * Builds one of two values for an ImageBottomSheet each time invoke runs. Kind 0 inflates the
 * avatar layout into an AvatarBinding. Any other kind fetches the ChatScreenViewModel scoped to
 * the hosting activity, so fragments of that activity asking the same way get the same instance.
 * Nothing is cached here, so a caller that wants one instance must keep the first result.
 */
package app.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;

import databinding.AvatarBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelProvider;
import app.chat4.ChatScreenViewModel;
import com.zalrodor.oakai.R;
import androidx.viewbinding.ViewBindings;
/** Lazy initializers of the subscription screen: its binding or the shared view model. */
public final class AvatarLayoutProvider extends Lambda implements Function0 {
    public final int kind;
    public final ImageBottomSheet fragment;

    public AvatarLayoutProvider(ImageBottomSheet subscriptionFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = subscriptionFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Inflating with a null parent and attachToRoot false returns the layout's own
                // root unattached. That root must be a ConstraintLayout or the cast in the return
                // throws ClassCastException.
                View inflate = this.fragment.getLayoutInflater().inflate(R.layout.avatar, null, false);
                // i holds the id being checked, so the exception names the first required view
                // that is absent. The checks run topPanel, then topPanelDivider, then
                // avatarImageView.
                int i = R.id.topPanel;
                if (((MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.topPanel)) == null) {
                    i = R.id.topPanel;
                } else if (((MaterialDivider) ViewBindings.findChildViewById(inflate, R.id.topPanelDivider)) == null) {
                    i = R.id.topPanelDivider;
                } else {
                    i = R.id.avatarImageView;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.avatarImageView);
                    if (shapeableImageView != null) {
                        // The card and divider only have to exist; the binding keeps just the root
                        // and the image view.
                        return new AvatarBinding((ConstraintLayout) inflate, shapeableImageView);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            default:
                FragmentActivity requireActivity = this.fragment.requireActivity();
                return new ViewModelProvider(requireActivity).get(ChatScreenViewModel.class);
        }
    }
}
