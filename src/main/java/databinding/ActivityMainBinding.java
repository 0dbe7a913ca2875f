/*
 * Inflates activity_main without a parent and looks up its views once, in the constructor: logo
 * and list become nested bindings, the container and button plain views.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalrodor.oakai.R;

/**
 * View binding of layout activity_main: the logo with its progress indicator, the list, the
 * fragment container and the floating button.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LogoBinding logo;
    public final ListViewBinding listView;
    public final FragmentContainerView navHostFragment;
    public final FloatingActionButton fab;

    public ActivityMainBinding(ConstraintLayout root) {
        this.root = root;
        // The nested bind methods cast the found view, so a logo or list_view of another type
        // throws ClassCastException here.
        this.logo = LogoBinding.bind(root.findViewById(R.id.logo));
        this.listView = ListViewBinding.bind(root.findViewById(R.id.list_view));
        // These two lookups are not checked; a missing id leaves the field null.
        this.navHostFragment = ViewBindings.findChildViewById(root, R.id.nav_host_fragment);
        this.fab = ViewBindings.findChildViewById(root, R.id.fab);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflated with no parent and not attached, so the caller must attach getRoot(), for example
     * with setContentView.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding((ConstraintLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
