/*
 * When a dialog is dismissed, passes the current value of a shared BooleanRef to a one-argument
 * Kotlin action, so the action learns how the dialog ended. Each case of which does the same
 * thing. The flag is read at dismiss time, not at construction. A click listener such as
 * SignInClickListener that sets the same BooleanRef to true before dismissing therefore makes the
 * action receive true, while any other way of closing passes whatever value the holder already
 * had.
 */
package app.auth;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

import android.content.DialogInterface;

public final class ActionResultDismissListener implements DialogInterface.OnDismissListener {
   public final int which;
   public final Function1 action;
   public final BooleanRef signIn;

   /**
    * The action must really be a Function1; otherwise the cast throws here, at construction.
    */
   public ActionResultDismissListener(Lambda action, BooleanRef signIn, int which) {
      this.which = which;
      this.action = (Function1) action;
      this.signIn = signIn;
   }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.which) {
            case 0:
                Function1 target = this.action;
                BooleanRef holder = this.signIn;
                // The primitive element is boxed to a Boolean because Function1.invoke takes an
                // Object.
                target.invoke(holder.element);
                break;
            case 1:
                target = this.action;
                holder = this.signIn;
                target.invoke(holder.element);
                break;
            case 2:
                target = this.action;
                holder = this.signIn;
                target.invoke(holder.element);
                break;
            case 3:
                target = this.action;
                holder = this.signIn;
                target.invoke(holder.element);
                break;
            case 4:
                target = this.action;
                holder = this.signIn;
                target.invoke(holder.element);
                break;
            case 5:
                target = this.action;
                holder = this.signIn;
                target.invoke(holder.element);
                break;
            default:
                target = this.action;
                holder = this.signIn;
                target.invoke(holder.element);
        }

    }
}
