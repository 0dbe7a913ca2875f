// Stands in for AppCompat's (package-private) CascadingMenuPopup, the popup of large screens; shown
// through MenuPopupHelper (see MenuPopup).
package app.popup;

import android.content.Context;
import android.view.View;

public final class CascadingMenuPopup extends MenuPopup {
    public CascadingMenuPopup(Context context, View anchor, int styleAttr, int styleRes, boolean overflowOnly) {
        super(context, anchor, styleAttr, styleRes, overflowOnly);
    }
}
