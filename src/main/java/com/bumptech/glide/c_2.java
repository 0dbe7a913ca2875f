package com.bumptech.glide;

import android.content.Context;
import android.view.WindowManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalrodor.oakai.R;

import app.auth.ActionClickListener;
import app.auth.ActionDismissListener;
import app.auth.DismissClickListener;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

/**
 * The app's own alert helpers and two Kotlin Result outlines; the shrunk build merged them into
 * this class of Glide's package (Glide itself has no c_2).
 */
public final class c_2 {

    private c_2() {
    }

    /**
     * An alert with the icon and the message, closed by OK; the action runs once the alert is
     * dismissed, however it is closed.
     */
    public static void B(Context context, int iconRes, int messageRes, Function0 action) {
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
    public static void i(Context context, String question, Function0 onConfirm) {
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

    /** Result.throwOnFailure: throws the exception of a failed result value, else returns. */
    public static void D(Object value) {
        if (value instanceof base.Failure) {
            value = ResultKt.createFailure(((base.Failure) value).exception);
        }
        ResultKt.throwOnFailure(value);
    }

    /** Result.createFailure: the value of a failed result holding the exception. */
    public static Object h(Throwable exception) {
        return new base.Failure(exception);
    }
}
