// Stands in for AppCompat's (package-private) MenuPopup with the setters AnchorPopupHelper calls; it
// hands the popup on to the public androidx.appcompat.view.menu.MenuPopupHelper, which builds the
// cascading or standard popup itself.
package app.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuPresenter;

public abstract class MenuPopup {
    public final Context context;
    public final int styleAttr;
    public final int styleRes;
    public final boolean overflowOnly;
    public MenuBuilder menu;
    public View anchor;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuCallback callback;
    public boolean modal;
    public int gravity = Gravity.START;
    public boolean forceShowIcon;
    public int horizontalOffset;
    public int verticalOffset;
    public Rect epicenterBounds;
    public MenuPopupHelper helper;

    protected MenuPopup(Context context, View anchor, int styleAttr, int styleRes, boolean overflowOnly) {
        this.context = context;
        this.anchor = anchor;
        this.styleAttr = styleAttr;
        this.styleRes = styleRes;
        this.overflowOnly = overflowOnly;
    }

    public void setMenu(MenuBuilder menu) { this.menu = menu; }
    public void setPresenterCallback(PopupWindow.OnDismissListener listener) { this.dismissListener = listener; }
    public void setAnchorView(View anchor) { this.anchor = anchor; }
    public void setCallback(MenuCallback callback) { this.callback = callback; }
    public void setModal(boolean modal) { this.modal = modal; }
    public void setGravity(int gravity) { this.gravity = gravity; }
    public void setForceShowIcon(boolean forceShowIcon) { this.forceShowIcon = forceShowIcon; }
    public void setHorizontalOffset(int x) { this.horizontalOffset = x; }
    public void setVerticalOffset(int y) { this.verticalOffset = y; }

    public boolean isShowing() {
        return this.helper != null && this.helper.isShowing();
    }

    public void show() {
        MenuPopupHelper helper = new MenuPopupHelper(this.context, this.menu, this.anchor, this.overflowOnly, this.styleAttr, this.styleRes);
        helper.setForceShowIcon(this.forceShowIcon);
        helper.setGravity(this.gravity);
        helper.setOnDismissListener(this.dismissListener);
        final MenuCallback callback = this.callback;
        if (callback != null) {
            helper.setPresenterCallback(new MenuPresenter.Callback() {
                @Override public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
                    callback.onCloseMenu(MenuPopup.this.menu, allMenusAreClosing);
                }
                @Override public boolean onOpenSubMenu(MenuBuilder subMenu) {
                    return callback.onOpenSubMenu(subMenu);
                }
            });
        }
        this.helper = helper;
        // Without epicenter bounds, the offsets from setHorizontalOffset and setVerticalOffset are
        // not passed on, and MenuPopupHelper shows the popup at offset zero. AppCompat's
        // StandardMenuPopup passes its offsets to its list popup window.
        if (this.epicenterBounds == null) {
            helper.show();
            return;
        }
        // MenuPopupHelper shifts a right-aligned popup by the anchor width itself; the offset here already has it.
        boolean right = (Gravity.getAbsoluteGravity(this.gravity, this.anchor.getLayoutDirection()) & 7) == 5;
        helper.tryShow(this.horizontalOffset + (right ? this.anchor.getWidth() : 0), this.verticalOffset);
    }
}
