package app.chat2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Base of the app's list adapters. A subclass builds a row's view binding (createViewHolder) and
 * fills it from one item (bindViewHolder); the holder is a ViewBindingHolder that keeps the binding
 * and the list it belongs to. submitList diffs the new list against the shown one: sameItem(oldIndex,
 * newIndex) tells whether two entries are the same row, equals whether its content changed.
 */
public abstract class BaseDelegate extends RecyclerView.Adapter<ViewBindingHolder> {

    public List items = new ArrayList();

    public abstract Object createViewHolder(LayoutInflater inflater, RecyclerView parent);

    public abstract void bindViewHolder(Object binding, ViewGroup parent, Context context, Object item, int position);

    public final void submitList(final List newList, final Function2 sameItem) {
        final List oldList = items;
        final DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return (Boolean) sameItem.invoke(oldItemPosition, newItemPosition);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
            }
        });
        // The shown list is a copy, so a caller that keeps changing its list does not change the
        // rows behind the adapter's back.
        items = new ArrayList(newList);
        diff.dispatchUpdatesTo(this);
    }

    @NonNull
    @Override
    public final ViewBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerView recyclerView = (RecyclerView) parent;
        return new ViewBindingHolder(createViewHolder(LayoutInflater.from(parent.getContext()), recyclerView), recyclerView);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewBindingHolder holder, int position) {
        bindViewHolder(holder.getBinding(), holder.getParent(), holder.itemView.getContext(), items.get(position), position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
