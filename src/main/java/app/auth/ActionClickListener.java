package app.auth;

import functions.Action;

import android.content.DialogInterface;

/**
 * Invokes the stored action on any button click.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
   public final int which;
   public final Action action;

   public ActionClickListener(Action action, int which) {
      this.which = which;
      this.action = action;
   }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        Action target;
        // Every which value runs the action, and the dialog is left open.
        switch (this.which) {
            case 0:
                target = this.action;
                target.invoke();
                break;
            default:
                target = this.action;
                target.invoke();
        }

    }
}
