// Stands in for the shrunk build's name of AppCompat's AlertController.AlertParams (app.dialog.params.DialogParams),
// the field `params` of app.dialog.AlertDialogBuilder: cancelable = mCancelable (true unless changed),
// onDismissListener = mOnDismissListener, customView = mView, negativeButtonText/negativeButtonListener =
// mNegativeButtonText/mNegativeButtonListener, context = mContext. The builder hands them on when the dialog is created.
package app.dialog.params;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.alert.AlertParams;

public class DialogParams extends AlertParams {
    public final Context context;
    public boolean cancelable = true;
    public DialogInterface.OnDismissListener onDismissListener;
    public View customView;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
