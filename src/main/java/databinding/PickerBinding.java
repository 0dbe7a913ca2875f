package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout fragment_language_picker, the conversations sheet: built by
 * BindingProvider kind 0. The list is languagesList = recyclerView, the close button
 * saveButton = actionButton.
 */
public final class PickerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView languagesList;
    public final RecyclerView recyclerView;
    public final MaterialButton saveButton;
    public final MaterialButton actionButton;

    public PickerBinding(ConstraintLayout root, RecyclerView languagesList, MaterialButton saveButton) {
        this.root = root;
        this.languagesList = languagesList;
        this.recyclerView = languagesList;
        this.saveButton = saveButton;
        this.actionButton = saveButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
