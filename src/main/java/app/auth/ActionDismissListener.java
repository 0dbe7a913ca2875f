/*
 * Dialog dismiss listener that runs a stored no-argument Kotlin action whenever the dialog closes,
 * whether by a button, a back press or code. Every value of which, whether 0, 1 or any other,
 * leads to the same call.
 */
package app.auth;

import kotlin.jvm.functions.Function0;

import android.content.DialogInterface;

public final class ActionDismissListener implements DialogInterface.OnDismissListener {
   public final int which;
   public final Function0 action;

   public ActionDismissListener(Function0 action, int which) {
      this.which = which;
      this.action = action;
   }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Function0 target;
        switch (this.which) {
            case 0:
                target = this.action;
                target.invoke();
                break;
            case 1:
                target = this.action;
                target.invoke();
                break;
            default:
                target = this.action;
                target.invoke();
        }

    }
}
