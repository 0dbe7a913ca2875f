// Stand-in for the shrunk build's name of AppCompat's AlertController.AlertParams as builders.AlertDialogBuilder
// exposes it: iconId = mIconId, dismissListener = mOnDismissListener. The real params are private to the builder,
// so the builder hands these on to its setters when the dialog is created.
package alert;

import android.content.DialogInterface;

public class AlertParams {
    public int iconId;
    public DialogInterface.OnDismissListener dismissListener;
}
