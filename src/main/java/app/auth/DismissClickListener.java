/*
 * Dialog button listener whose behaviour is chosen by which: 1 keeps the dialog showing after the
 * click, while 0, 2, 3 and any other value dismiss it.
 */
package app.auth;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
   public final int which;

   public DismissClickListener(int which) {
      this.which = which;
   }

    private final void doNothing(DialogInterface dialog, int button) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        switch (this.which) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                // leaves the dialog open
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }

    }
}
