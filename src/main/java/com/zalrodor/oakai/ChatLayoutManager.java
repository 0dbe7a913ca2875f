/*
 * A vertical, non-reversed LinearLayoutManager whose smooth scrolls run a LinearSmoothScroller
 * built from the Context stored at construction.
 */
package com.zalrodor.oakai;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class ChatLayoutManager extends LinearLayoutManager {
    public final Context context;

    public ChatLayoutManager(Context context) {
        // reverseLayout is false, so adapter position 0 is laid out at the top.
        super(context, RecyclerView.VERTICAL, false);
        this.context = context;
    }

    // Scrolls smoothly to the given adapter position
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        final LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context);
        // startSmoothScroll attaches the scroller through this layout manager, so the recyclerView
        // and state arguments are not needed to reach the target.
        smoothScroller.setTargetPosition(position);
        this.startSmoothScroll(smoothScroller);
    }
}
