package com.zalrodor.oakai;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.u_2;

/**
 * Vertical layout manager for the chat list. It differs from ConversationsLayoutManager only in
 * the int given to u_2.
 */
public final class ChatLayoutManager extends LinearLayoutManager {
    public final Context context;

    public ChatLayoutManager(Context context) {
        // 1 is LinearLayoutManager.VERTICAL.
        super(1);
        this.context = context;
    }

    // Scrolls smoothly to the given adapter position
    @Override
    public final void w0(RecyclerView recyclerView, final int position) {
        final u_2 smoothScroller = new u_2(1, context);
        smoothScroller.targetPosition = position;
        this.x0(smoothScroller);
    }
}
