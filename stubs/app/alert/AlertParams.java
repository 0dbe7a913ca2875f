// Stands in for the shrunk build's name of AppCompat's AlertController.AlertParams (app.alert.AlertParams), the field
// `params` of app.dialog.AlertDialogBuilder: iconId = mIconId, message = mMessage. The real class is not public, so the
// builder hands these fields on to its own setters when the dialog is created.
package app.alert;

public class AlertParams {
    public int iconId;
    public CharSequence message;
}
