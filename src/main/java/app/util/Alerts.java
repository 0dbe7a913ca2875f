package app.util;

import android.content.Context;
import android.view.WindowManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalrodor.oakai.R;

import app.auth.ActionClickListener;
import app.auth.ActionDismissListener;
import app.auth.DismissClickListener;

import kotlin.jvm.functions.Function0;

/**
 * The app's own alert helpers.
 */
public final class Alerts {

    private Alerts() {
    }

    /**
     * An alert with the icon and the message, closed by OK; the action runs once the alert is
     * dismissed, however it is closed.
     */
    public static void showAlert(Context context, int iconRes, int messageRes, Function0 action) {
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            builder.setIcon(iconRes);
            builder.setMessage(messageRes);
            builder.setPositiveButton(R.string.okay, new DismissClickListener(0));
            builder.setOnDismissListener(new ActionDismissListener(action, 0));
            builder.show();
        } catch (WindowManager.BadTokenException unused) {
        }
    }

    /**
     * Asks whether to delete what the question heads; the delete button runs onConfirm, cancel
     * only closes the dialog.
     */
    public static void confirmDelete(Context context, String question, Function0 onConfirm) {
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            builder.setTitle(R.string.delete_question_title);
            builder.setMessage(question);
            builder.setIcon(R.drawable.ic_warning);
            builder.setPositiveButton(R.string.delete, new ActionClickListener(onConfirm, 0));
            builder.setNegativeButton(R.string.cancel, new DismissClickListener(0));
            builder.show();
        } catch (WindowManager.BadTokenException unused) {
        }
    }
}
