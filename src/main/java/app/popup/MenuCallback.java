/*
 * Callback for menu closing and submenu opening, passed to each built popup.
 */
package app.popup;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {
    void onCloseMenu(MenuBuilder menu, boolean closeAll);

    boolean onOpenSubMenu(MenuBuilder menu);
}
