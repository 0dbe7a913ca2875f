// Stands in for MenuPopupHelper's internal dismiss listener: when the popup closes, the helper drops it.
package app.popup;

import android.widget.PopupWindow;

public final class InternalMenuCallback implements PopupWindow.OnDismissListener {
    public final AnchorPopupHelper helper;

    public InternalMenuCallback(AnchorPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        this.helper.dismiss();
    }
}
