/*
 * A top-to-bottom LinearLayoutManager that overrides smoothScrollToPosition to animate with a
 * LinearSmoothScroller created from the Context kept at construction.
 */
package com.zalrodor.oakai.botsheet;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class ConversationsLayoutManager extends LinearLayoutManager {
    public final Context context;

    public ConversationsLayoutManager(Context context) {
        // Vertical orientation with reverseLayout false keeps position 0 at the top of the list.
        super(context, RecyclerView.VERTICAL, false);
        this.context = context;
    }

    // Scrolls smoothly to the given adapter position
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // A new scroller is built for each call and aimed at the position; startSmoothScroll then
        // runs it against this manager's RecyclerView.
        final LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context);
        smoothScroller.setTargetPosition(position);
        this.startSmoothScroll(smoothScroller);
    }
}
