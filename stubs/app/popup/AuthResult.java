// Stands in for AppCompat's (package-private) MenuPopup as AnchorPopupHelper.isShowing reads it.
package app.popup;

public abstract class AuthResult {
    public abstract boolean isShowing();
}
