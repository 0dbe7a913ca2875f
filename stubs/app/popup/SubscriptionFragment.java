// Stands in for androidx.appcompat.view.menu.MenuBuilder, the menu an AnchorPopupHelper shows.
package app.popup;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class SubscriptionFragment extends MenuBuilder {
    public SubscriptionFragment(Context context) {
        super(context);
    }
}
