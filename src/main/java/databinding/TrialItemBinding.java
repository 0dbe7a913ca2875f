package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout trial_item, the credits information sheet. TrialsLayoutProvider checks its
 * views; only the root is kept.
 */
public final class TrialItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public TrialItemBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
