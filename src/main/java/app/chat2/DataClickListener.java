/*
 * Routes a click on a chat message to one of two delegate callbacks and passes the whole
 * HistoryItem. Kind 0 goes to onCopyClick, and any other kind goes to onLikeClick.
 */
package app.chat2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
public final class DataClickListener implements View.OnClickListener {
   public final int kind;
   public final ChatMessageDelegate owner;
   public final HistoryItem data;

   public DataClickListener(int kind, HistoryItem data, ChatMessageDelegate owner) {
      this.kind = kind;
      this.owner = owner;
      this.data = data;
   }

   @Override
   public final void onClick(View it) {
      switch(this.kind) {
      case 0:
         // These checks throw on click, before either callback runs, if owner or data was null at
         // construction.
         Intrinsics.checkNotNullParameter(this.owner, "this$0");
         Intrinsics.checkNotNullParameter(this.data, "$data");
         this.owner.onCopyClick.invoke(this.data);
         break;
      default:
         Intrinsics.checkNotNullParameter(this.owner, "this$0");
         Intrinsics.checkNotNullParameter(this.data, "$data");
         this.owner.onLikeClick.invoke(this.data);
      }

   }
}
