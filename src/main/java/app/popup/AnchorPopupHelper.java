/*
 * Shows a menu anchored to a view. The popup is created on first use and kept until dismissed.
 * getPopup picks a cascading or a standard popup by the smaller side of the display. It copies the
 * helper's menu, callbacks, modal flag and gravity into the popup once, when the popup is created.
 * showAt positions and shows it. dismiss drops it and notifies the listener, so the next call
 * builds a new popup from the fields as they are then.
 */
package app.popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;

public class AnchorPopupHelper {
    public final Context context;
    public boolean modal;
    public final MenuBuilder menu;
    public final int defStyleAttr;
    public final int defStyleRes;
    public final boolean subMenuMode;
    public View anchorView;
    /**
     * The settings here are read only when a popup is built. Changing them while a popup exists
     * has no effect until dismiss clears it.
     */
    public MenuCallback callback;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuPopup popup;
    /**
     * By default the popup lines up with the anchor's start edge in either layout direction.
     */
    public int gravity = Gravity.START;
    public final InternalMenuCallback internalCallback = new InternalMenuCallback(this);

    public AnchorPopupHelper(int attrId, int styleId, Context context, View anchor, MenuBuilder menu, boolean subMenuMode) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchor;
        this.subMenuMode = subMenuMode;
        this.defStyleAttr = attrId;
        this.defStyleRes = styleId;
    }

    public final MenuPopup getPopup() {
        MenuPopup menuPopup;
        if (this.popup == null) {
            Context context = this.context;
            Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            // large screens get the cascading popup, small ones the standard one
            if (Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(2131099670)) {
                menuPopup = new CascadingMenuPopup(this.context, this.anchorView, this.defStyleAttr, this.defStyleRes, this.subMenuMode);
            } else {
                menuPopup = new StandardMenuPopup(this.defStyleAttr, this.defStyleRes, this.context, this.anchorView, this.menu, this.subMenuMode);
            }
            menuPopup.setMenu(this.menu);
            menuPopup.setPresenterCallback(this.internalCallback);
            menuPopup.setAnchorView(this.anchorView);
            menuPopup.setCallback(this.callback);
            menuPopup.setModal(this.modal);
            menuPopup.setGravity(this.gravity);
            this.popup = menuPopup;
        }
        return this.popup;
    }

    public final boolean isShowing() {
        MenuPopup popup = this.popup;
        // Returns false before the first getPopup and after dismiss, since both leave popup null.
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        // Clearing the popup first means a listener that calls getPopup receives a freshly built
        // popup.
        this.popup = null;
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public final void showAt(int x, int y, boolean useOffsets, boolean forceShowIcon) {
        MenuPopup popup = getPopup();
        popup.setForceShowIcon(forceShowIcon);
        if (useOffsets) {
            int gravityValue = this.gravity;
            View view = this.anchorView;
            // Masking with 7 keeps the horizontal gravity, resolved against the layout direction.
            // Since 5 is RIGHT, a right-aligned popup is moved left by the anchor's width.
            if ((Gravity.getAbsoluteGravity(gravityValue, view.getLayoutDirection()) & 7) == 5) {
                x -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // This is half of 48 dp in pixels. At density 2.0 it is 48, so x 100 and y 200 give an
            // epicenter of (52, 152, 148, 248).
            int applyDimension = (int) ((this.context.getResources().getDisplayMetrics().density * 48.0f) / 2.0f);
            popup.epicenterBounds = new Rect(x - applyDimension, y - applyDimension, x + applyDimension, y + applyDimension);
        }
        // Without offsets, the popup keeps whatever offsets it already had.
        popup.show();
    }
}
