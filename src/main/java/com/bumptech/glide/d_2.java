package com.bumptech.glide;

import android.content.Context;
import android.view.View;

/**
 * The app's own small view and resource helpers; the shrunk build merged them into this class of
 * Glide's package (Glide itself has no d_2).
 */
public final class d_2 {

    private d_2() {
    }

    /** Shows the view (VISIBLE). */
    public static void y(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the view and frees its space (GONE). */
    public static void o(View view) {
        view.setVisibility(View.GONE);
    }

    /** The string resource resId in the given context. */
    public static String B(int resId, Context context) {
        return context.getString(resId);
    }
}
