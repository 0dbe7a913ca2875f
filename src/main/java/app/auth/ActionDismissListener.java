package app.auth;

import functions.Action;

import android.content.DialogInterface;

/**
 * Invokes the stored action each time the dialog is dismissed.
 */
public final class ActionDismissListener implements DialogInterface.OnDismissListener {
   public final int which;
   public final Action action;

   public ActionDismissListener(Action action, int which) {
      this.which = which;
      this.action = action;
   }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Action target;
        // All which values behave the same; a null action throws at dismissal.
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
