package track;

import app.chat2.ChatMessageDelegate;
import app.chat2.HistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once a fetched speech track has been saved and started: charges the text-to-speech tokens
 * of the answer at this row through the delegate's onDeleteClick (ChatFragmentAction kind 0, which
 * takes the row index and the answer text). A cached track is played without it, so it is charged
 * only once.
 */
public final class TrackCallback extends Lambda implements Function0 {
    public final int index;
    public final HistoryItem item;
    public final ChatMessageDelegate owner;

    public TrackCallback(int index, HistoryItem item, ChatMessageDelegate owner) {
        super(0);
        this.index = index;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        this.owner.onDeleteClick.invoke(Integer.valueOf(this.index), this.item.answer);
        return Unit.INSTANCE;
    }
}
