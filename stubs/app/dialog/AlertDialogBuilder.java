// Stands in for the shrunk build's name of Material's MaterialAlertDialogBuilder (app.dialog.AlertDialogBuilder):
// `params` is the builder's AlertController.AlertParams, whose fields the callers set directly; setButton =
// setPositiveButton. AppCompat keeps the real params private, so create() hands the fields on to the builder's setters.
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.dialog.params.DialogParams;

public class AlertDialogBuilder extends MaterialAlertDialogBuilder {
    public final DialogParams params;

    public AlertDialogBuilder(Context context) {
        super(context);
        this.params = new DialogParams(getContext());
    }

    public AlertDialogBuilder setButton(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        DialogParams p = this.params;
        if (p.iconId != 0) {
            setIcon(p.iconId);
        }
        if (p.message != null) {
            setMessage(p.message);
        }
        setCancelable(p.cancelable);
        if (p.onDismissListener != null) {
            setOnDismissListener(p.onDismissListener);
        }
        if (p.customView != null) {
            setView(p.customView);
        }
        if (p.negativeButtonText != null) {
            setNegativeButton(p.negativeButtonText, p.negativeButtonListener);
        }
        return super.create();
    }
}
