/*
 * Dialog button listener that runs a stored Kotlin action when clicked. Both branches of the
 * switch on which invoke the same action, and the dialog and button arguments are not read.
 */
package app.auth;

import kotlin.jvm.functions.Function0;

import android.content.DialogInterface;

public final class ActionClickListener implements DialogInterface.OnClickListener {
   public final int which;
   public final Function0 action;

   public ActionClickListener(Function0 action, int which) {
      this.which = which;
      this.action = action;
   }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        Function0 target;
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
