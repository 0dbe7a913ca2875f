// Stands in for androidx.core.view.ViewCompat's static view map (read by AnchorPopupHelper, unused there).
package compat;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
