/*
 * Handles a long press on a chat message by passing one text field of its HistoryItem to the
 * delegate. Kind 0 hands question to imageAdapterFactory, and any other kind hands answer to
 * onShareClick.
 */
package app.chat2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
public final class DataLongClickListener implements View.OnLongClickListener {
   public final int kind;
   public final ChatMessageDelegate owner;
   public final HistoryItem data;

   public DataLongClickListener(int kind, HistoryItem data, ChatMessageDelegate owner) {
      this.kind = kind;
      this.owner = owner;
      this.data = data;
   }

   @Override
   public final boolean onLongClick(View it) {
      switch(this.kind) {
      case 0:
         Intrinsics.checkNotNullParameter(this.owner, "this$0");
         Intrinsics.checkNotNullParameter(this.data, "$data");
         this.owner.imageAdapterFactory.invoke(this.data.question);
         break;
      default:
         Intrinsics.checkNotNullParameter(this.owner, "this$0");
         Intrinsics.checkNotNullParameter(this.data, "$data");
         this.owner.onShareClick.invoke(this.data.answer);
      }

      // Returning true marks the long press as consumed, so Android does not also perform a click
      // for it.
      return true;
   }
}
