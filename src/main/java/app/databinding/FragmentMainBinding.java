/*
 * Binds the chat screen layout. inflate builds the view tree and may add it to a parent, and bind
 * wraps an existing root by looking up every view by id. No lookup here is checked, so a view
 * absent from the layout leaves its field null rather than failing at inflation. Several fields
 * share one view object, so a write through either name reaches the same widget.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalrodor.oakai.R;

/**
 * View binding of layout fragment_main, the chat screen.
 */
public final class FragmentMainBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final NestedScrollView logoScrollView;
    public final RecyclerView chatRView;
    public final FloatingActionButton floatingButton;
    public final ConstraintLayout loadingCL;
    public final TextView questionTextView;
    public final TextView modelNameTextView;
    public final MaterialButton stopButton;
    /** Images of the question being answered. */
    public final RecyclerView questionImagesRView;
    /** Images picked for the next question, with remove buttons. */
    public final RecyclerView selectedImagesRView;
    public final MaterialButton modelButton;
    public final MaterialButton tempButton;
    public final MaterialButton cameraButton;
    public final MaterialButton lengthButton;
    public final MaterialButton galleryButton;
    public final MaterialButton addImageButton;
    public final MaterialButton menuButton;
    public final TextView hintText;
    public final TextView addLabel;
    public final TextInputLayout inputLayout;
    public final TextInputEditText inputEditText;

    /**
     * Private, so bind is the only way to create one; it requires root to be a ConstraintLayout,
     * or the cast in bind throws.
     */
    private FragmentMainBinding(ConstraintLayout root) {
        this.root = root;
        this.logoScrollView = ViewBindings.findChildViewById(root, R.id.logoScrollView);
        this.chatRView = ViewBindings.findChildViewById(root, R.id.chatRView);
        this.floatingButton = ViewBindings.findChildViewById(root, R.id.floatingButton);
        this.loadingCL = ViewBindings.findChildViewById(root, R.id.loadingCL);
        this.questionTextView = ViewBindings.findChildViewById(root, R.id.questionTextView);
        this.modelNameTextView = ViewBindings.findChildViewById(root, R.id.modelNameTextView);
        this.stopButton = ViewBindings.findChildViewById(root, R.id.stopButton);
        this.questionImagesRView = ViewBindings.findChildViewById(root, R.id.questionImagesRView);
        this.selectedImagesRView = ViewBindings.findChildViewById(root, R.id.selectedImagesRView);
        this.modelButton = ViewBindings.findChildViewById(root, R.id.modelButton);
        this.tempButton = ViewBindings.findChildViewById(root, R.id.tempButton);
        // cameraButton has no lookup of its own. It is the same button object as tempButton, so a
        // listener or text set through one name replaces what was set through the other.
        this.cameraButton = this.tempButton;
        this.lengthButton = ViewBindings.findChildViewById(root, R.id.lengthButton);
        // galleryButton likewise is the lengthButton object, not a separate view.
        this.galleryButton = this.lengthButton;
        this.addImageButton = ViewBindings.findChildViewById(root, R.id.addImageButton);
        this.menuButton = ViewBindings.findChildViewById(root, R.id.menuButton);
        this.hintText = ViewBindings.findChildViewById(root, R.id.hintText);
        // addLabel is the hintText view, so text set through addLabel replaces the hint.
        this.addLabel = this.hintText;
        this.inputLayout = ViewBindings.findChildViewById(root, R.id.inputLayout);
        this.inputEditText = ViewBindings.findChildViewById(root, R.id.inputEditText);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding by hand afterwards keeps the return value
        // as the inflated root itself. With true, inflate would return the parent, and the cast in
        // bind would act on the wrong view.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException. The one-argument inflate passes null with false, so it never
            // reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMainBinding bind(View root) {
        return new FragmentMainBinding((ConstraintLayout) root);
    }
}
