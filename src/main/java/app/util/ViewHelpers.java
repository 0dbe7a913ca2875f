package app.util;

import android.content.Context;
import android.view.View;

/**
 * The app's own small view and resource helpers.
 */
public final class ViewHelpers {

    private ViewHelpers() {
    }

    /** Shows the view (VISIBLE). */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the view and frees its space (GONE). */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** The string resource resId in the given context. */
    public static String getString(int resId, Context context) {
        return context.getString(resId);
    }
}
