// Stand-in for the shrunk build's name of androidx.viewbinding.ViewBindings (viewbinding library):
// findChildViewById hands on to it.
package app.util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class Views {
    private Views() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
