package app.popup;

/**
 * Receives close and open-submenu events from a menu popup.
 */
public interface MenuCallback {
    /**
     * closeAll asks for the whole menu chain to close, not just this level.
     */
    void onCloseMenu(SubscriptionFragment subscriptionFragment, boolean closeAll);

    boolean onOpenSubMenu(SubscriptionFragment subscriptionFragment);
}
