// Stands in for the shrunk build's name of Material's MaterialAlertDialogBuilder (S1.b_2): p = setTitle(int),
// n = setMessage(int), o = setPositiveButton(int, OnClickListener), j = show(); c is the builder's
// AlertParams (e.b_2), whose fields create() hands on to the real setters.
package S1;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b_2 extends MaterialAlertDialogBuilder {
    public final e.b_2 c = new e.b_2();

    public b_2(Context context) {
        super(context);
    }

    public final b_2 p(int titleId) {
        setTitle(titleId);
        return this;
    }

    public final b_2 n(int messageId) {
        setMessage(messageId);
        return this;
    }

    public final b_2 o(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    public final AlertDialog j() {
        return show();
    }

    @Override
    public AlertDialog create() {
        if (c.c != 0) {
            setIcon(c.c);
        }
        if (c.g != null) {
            setMessage(c.g);
        }
        if (c.m != null) {
            setOnDismissListener(c.m);
        }
        return super.create();
    }
}
