// Stands in for AppCompat's display-size helper (Display.getRealSize).
package app.popup;

import android.graphics.Point;
import android.view.Display;

public final class DisplaySizes {
    public static void getRealSize(Display display, Point out) {
        display.getRealSize(out);
    }
}
