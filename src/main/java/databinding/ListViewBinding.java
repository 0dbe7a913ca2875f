package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout list_view, whose root is the list itself.
 */
public final class ListViewBinding implements ViewBinding {
    public final RecyclerView root;

    private ListViewBinding(RecyclerView root) {
        this.root = root;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }

    public static ListViewBinding bind(View view) {
        return new ListViewBinding((RecyclerView) view);
    }
}
