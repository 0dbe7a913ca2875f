// Stands in for androidx.viewbinding.ViewBindings (the shrunk build renamed it): same method, handed on.
package views;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Looks up {@code id} below the direct children of {@code rootView}, as ViewBindings does. */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
