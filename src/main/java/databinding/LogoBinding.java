/*
 * Wraps an already inflated logo view: its FrameLayout root takes the main container's touches,
 * and the progress indicator inside is looked up once at bind time.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrodor.oakai.R;

/**
 * View binding of layout logo: its root takes the touches of the main container.
 */
public final class LogoBinding implements ViewBinding {
    public final FrameLayout mainContainerTouch;
    public final CircularProgressIndicator progressLoading;

    private LogoBinding(FrameLayout root) {
        this.mainContainerTouch = root;
        // Not checked: with no progress_loading child the field stays null.
        this.progressLoading = ViewBindings.findChildViewById(root, R.id.progress_loading);
    }

    @Override
    public FrameLayout getRoot() {
        return mainContainerTouch;
    }

    /**
     * The view must be the logo's FrameLayout; another type throws ClassCastException.
     */
    public static LogoBinding bind(View view) {
        return new LogoBinding((FrameLayout) view);
    }
}
