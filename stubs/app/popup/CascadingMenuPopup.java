// Stands in for AppCompat's (package-private) StandardMenuPopup, the popup of small screens, built with
// its menu; shown through MenuPopupHelper (see RequestQueueHolder).
package app.popup;

import android.content.Context;
import android.view.View;

public final class CascadingMenuPopup extends RequestQueueHolder {
    public CascadingMenuPopup(int styleAttr, int styleRes, Context context, View anchor, SubscriptionFragment menu, boolean overflowOnly) {
        super(context, anchor, styleAttr, styleRes, overflowOnly);
        this.menu = menu;
    }
}
