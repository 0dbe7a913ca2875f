package app.chat2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ConversationRowBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rows of the conversations sheet. A tap on a row hands its date to onOpen (DispatchLambda2 kind
 * 4: open it, or the busy alert); the delete button hands date and title to onDelete
 * (ChatHistoryAction kind 1: confirm, then HistoryRemovalAction kind 1). The open conversation's
 * row is shown in bold and activated.
 */
public final class ConversationAdapter extends BaseDelegate {
    public final Function1 onOpen;
    public final Function2 onDelete;

    public ConversationAdapter(Function1 onOpen, Function2 onDelete) {
        this.onOpen = onOpen;
        this.onDelete = onDelete;
    }

    @Override
    public final Object createViewHolder(LayoutInflater inflater, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        return ConversationRowBinding.inflate(inflater, recyclerView);
    }

    @Override
    public final void bindViewHolder(Object binding, ViewGroup parent, Context context, Object item, int position) {
        ConversationRowBinding bind = (ConversationRowBinding) binding;
        final ConversationItem data = (ConversationItem) item;
        Intrinsics.checkNotNullParameter(bind, "bind");
        Intrinsics.checkNotNullParameter(data, "data");
        bind.titleText.setText(data.title);
        bind.dateText.setText(data.date);
        bind.titleText.setTypeface(null, data.isSelected ? Typeface.BOLD : Typeface.NORMAL);
        bind.root.setActivated(data.isSelected);
        bind.deleteButton.setEnabled(data.isActionActive);
        bind.root.setOnClickListener(v -> this.onOpen.invoke(Long.valueOf(data.key)));
        bind.deleteButton.setOnClickListener(v -> this.onDelete.invoke(Long.valueOf(data.key), data.title));
    }
}
