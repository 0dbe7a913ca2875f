// Stands in for AppCompat's (package-private) StandardMenuPopup, the popup of small screens, built with
// its menu; shown through MenuPopupHelper (see MenuPopup).
package app.popup;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

public final class StandardMenuPopup extends MenuPopup {
    public StandardMenuPopup(int styleAttr, int styleRes, Context context, View anchor, MenuBuilder menu, boolean overflowOnly) {
        super(context, anchor, styleAttr, styleRes, overflowOnly);
        this.menu = menu;
    }
}
