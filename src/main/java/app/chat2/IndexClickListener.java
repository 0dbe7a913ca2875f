/*
 * Forwards a click to an index-taking callback on one of two delegate types. Kind 0 treats owner
 * as a ChatMessageDelegate, and any other kind treats it as a UriItemActionDelegate.
 */
package app.chat2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
public final class IndexClickListener implements View.OnClickListener {
   public final int kind;
   public final BaseDelegate owner;
   public final int index;

   public IndexClickListener(BaseDelegate owner, int index, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final void onClick(View it) {
      switch(this.kind) {
      case 0:
         // The cast runs before the null check, so an owner of the other delegate type throws
         // ClassCastException on click, not at construction.
         Intrinsics.checkNotNullParameter((ChatMessageDelegate)this.owner, "this$0");
         ((ChatMessageDelegate)this.owner).callback.invoke(this.index);
         break;
      default:
         Intrinsics.checkNotNullParameter((UriItemActionDelegate)this.owner, "this$0");
         ((UriItemActionDelegate)this.owner).callback.invoke(this.index);
      }

   }
}
