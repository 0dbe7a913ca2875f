/*
 * Receives observed values and stores them on a ConversationsBottomSheet, chosen by kind. Kind 0
 * takes a conversations map, kind 1 a Long timestamp, and any other kind a Boolean dismiss flag.
 * Each call returns Unit.INSTANCE because a Function1 must return a value.
 */
package app.ui;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Observers that copy observed state into the conversations sheet; kind selects the state. */
public final class StateObserver extends Lambda implements Function1 {
    public final int kind;
    public final ConversationsBottomSheet fragment;

    public StateObserver(ConversationsBottomSheet conversationsBottomSheet, int i) {
        super(1);
        this.kind = i;
        this.fragment = conversationsBottomSheet;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Map map = (Map) obj;
                // A non-empty map replaces entries, refreshes the list and scrolls to the last
                // item; five items, for example, scroll to position 4.
                if (!map.isEmpty()) {
                    ConversationsBottomSheet conversationsBottomSheet = this.fragment;
                    conversationsBottomSheet.entries = map;
                    conversationsBottomSheet.updateConversations(map);
                    conversationsBottomSheet.getBinding().languagesList.scrollToPosition(CollectionsKt.getLastIndex(conversationsBottomSheet.getItems()));
                } else {
                    // Nothing left to show, so close the sheet.
                    Dialog dialog = this.fragment.getDialog();
                    // getDialog can return null, in which case nothing is dismissed.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Unboxing throws NullPointerException if null arrives; the Boolean branch below
                // behaves the same way.
                long longValue = ((Long) obj).longValue();
                this.fragment.lastTimestamp = longValue;
                return Unit.INSTANCE;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                this.fragment.dismissEnabled = booleanValue;
                return Unit.INSTANCE;
        }
    }
}
