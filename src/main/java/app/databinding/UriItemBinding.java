/*
 * Binds one removable image thumbnail. inflate builds it under the given parent, checks the
 * spacer, the image and the cancel button in that order, and throws naming the first missing one;
 * otherwise the private constructor wraps them with the root. The binding attaches no listeners
 * itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalrodor.oakai.R;

/**
 * View binding of layout uri_item, one image thumbnail of the image rows under the chat input: a
 * start spacer, the image and its remove button.
 */
public final class UriItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View marginStartView;
    public final ImageView imageView;
    /**
     * The remove button; nothing here reacts to its clicks, so whoever inflates the item must
     * attach the handler.
     */
    public final MaterialButton cancelButton;

    private UriItemBinding(ConstraintLayout rootView, View marginStartView, ImageView imageView, MaterialButton cancelButton) {
        this.rootView = rootView;
        this.marginStartView = marginStartView;
        this.imageView = imageView;
        this.cancelButton = cancelButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Inflates the thumbnail for the given list without attaching it (the list adds it). */
    public static UriItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.uri_item, parent, false);
        // id is reassigned before each lookup, so after a failed check it still holds that view's
        // id. For example, a missing cancel button reports uri_item_cancel rather than an earlier
        // view.
        int id = R.id.uri_item_margin_start;
        View marginStartView = ViewBindings.findChildViewById(root, id);
        if (marginStartView != null) {
            id = R.id.uri_item_image;
            ImageView imageView = ViewBindings.findChildViewById(root, id);
            if (imageView != null) {
                id = R.id.uri_item_cancel;
                MaterialButton cancelButton = ViewBindings.findChildViewById(root, id);
                if (cancelButton != null) {
                    // The cast requires the layout's top view to be a ConstraintLayout; otherwise
                    // a ClassCastException is thrown, not the NullPointerException below.
                    return new UriItemBinding((ConstraintLayout) root, marginStartView, imageView, cancelButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
