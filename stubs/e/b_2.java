// Stands in for the shrunk build's name of AppCompat's AlertController.AlertParams (e.b_2), the field `c` of
// S1.b_2: c = mIconId, g = mMessage, m = mOnDismissListener. The real class is not public, so S1.b_2 hands
// these fields on to its own setters when the dialog is created.
package e;

import android.content.DialogInterface;

public class b_2 {
    public int c;
    public CharSequence g;
    public DialogInterface.OnDismissListener m;
}
