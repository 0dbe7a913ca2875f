// Stand-in for the shrunk build's name of androidx.viewbinding.ViewBindings (viewbinding):
// P = findChildViewById(View, int).
package W2;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class m0_2 {
    private m0_2() {
    }

    public static <T extends View> T P(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
