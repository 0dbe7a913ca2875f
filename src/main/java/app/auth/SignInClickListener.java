/*
 * Dialog button listener that records a sign-in choice in a shared BooleanRef and closes the
 * dialog. Every value of which does the same thing: set the flag to true, then dismiss.
 */
package app.auth;

import kotlin.jvm.internal.Ref.BooleanRef;

import android.content.DialogInterface;

public final class SignInClickListener implements DialogInterface.OnClickListener {
   public final int which;
   public final BooleanRef signIn;

   public SignInClickListener(BooleanRef signIn, int which) {
      this.which = which;
      this.signIn = signIn;
   }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        BooleanRef holder;
        switch (this.which) {
            case 0:
                holder = this.signIn;
                // The flag is set before dismiss() so that a dismiss listener reading the same
                // holder, such as ActionResultDismissListener, sees true. A dialog closed any
                // other way leaves the flag unchanged, which is how that listener tells this
                // button apart.
                holder.element = true;
                dialog.dismiss();
                break;
            case 1:
                holder = this.signIn;
                holder.element = true;
                dialog.dismiss();
                break;
            case 2:
                holder = this.signIn;
                holder.element = true;
                dialog.dismiss();
                break;
            case 3:
                holder = this.signIn;
                holder.element = true;
                dialog.dismiss();
                break;
            case 4:
                holder = this.signIn;
                holder.element = true;
                dialog.dismiss();
                break;
            case 5:
                holder = this.signIn;
                holder.element = true;
                dialog.dismiss();
                break;
            default:
                holder = this.signIn;
                holder.element = true;
                dialog.dismiss();
        }

    }
}
