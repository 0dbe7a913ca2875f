// Stand-in for the shrunk build's name of Material's MaterialAlertDialogBuilder (builders.AlertDialogBuilder):
// `params` is its AlertController.AlertParams, whose fields the callers set; create() hands them on.
package builders;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import alert.AlertParams;

public class AlertDialogBuilder extends MaterialAlertDialogBuilder {
    public final AlertParams params = new AlertParams();

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        if (params.iconId != 0) {
            setIcon(params.iconId);
        }
        if (params.dismissListener != null) {
            setOnDismissListener(params.dismissListener);
        }
        return super.create();
    }
}
