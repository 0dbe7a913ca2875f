/*
 * Inflates the avatar layout and holds its root together with the image view, refusing to build a
 * binding when the image is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalrodor.oakai.R;

/**
 * View binding of layout avatar: the image sheet's root and the image it shows.
 */
public final class AvatarBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ShapeableImageView avatarImage;

    public AvatarBinding(ConstraintLayout rootView, ShapeableImageView avatarImage) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AvatarBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller attaches getRoot() where the image
        // is shown.
        View root = inflater.inflate(R.layout.avatar, null, false);
        ShapeableImageView avatarImage = ViewBindings.findChildViewById(root, R.id.avatarImageView);
        // The image is required: without avatarImageView, inflate throws a NullPointerException
        // that names the resource, rather than returning a binding with a null view.
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.avatarImageView)));
        }
        return new AvatarBinding((ConstraintLayout) root, avatarImage);
    }
}
