/*
 * Binds one item of an answer's image strip. inflate builds the item under the given parent
 * without attaching it, then checks the spacer and the image view in that order and fails on the
 * first that is missing. The constructor is private, so inflate is the only way to build one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrodor.oakai.R;

/**
 * View binding of layout image_item, one image of an answer's image strip: a start spacer and the
 * image.
 */
public final class ImageItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View marginStartView;
    public final ImageView imageView;

    private ImageItemBinding(ConstraintLayout rootView, View marginStartView, ImageView imageView) {
        this.rootView = rootView;
        this.marginStartView = marginStartView;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent only supplies layout parameters here; the caller attaches the view.
        View root = inflater.inflate(R.layout.image_item, parent, false);
        // id always holds the view currently being looked up, so the exception reports the first
        // absent view, e.g. image_item_image when only the image is missing.
        int id = R.id.image_item_margin_start;
        View marginStartView = ViewBindings.findChildViewById(root, id);
        if (marginStartView != null) {
            id = R.id.image_item_image;
            ImageView imageView = ViewBindings.findChildViewById(root, id);
            if (imageView != null) {
                // The cast requires a ConstraintLayout top view; otherwise ClassCastException is
                // thrown instead of the NullPointerException below.
                return new ImageItemBinding((ConstraintLayout) root, marginStartView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
