package app.databinding;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrodor.oakai.R;

/**
 * View binding of layout main_layout, the accounts sheet. Only its root is read so far.
 */
public final class MainLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private MainLayoutBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MainLayoutBinding inflate(LayoutInflater inflater) {
        return new MainLayoutBinding((ConstraintLayout) inflater.inflate(R.layout.main_layout, null, false));
    }
}
