package com.zalrodor.oakai.botsheet;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.u_2;

public final class ConversationsLayoutManager extends LinearLayoutManager {
    public final Context context;

    public ConversationsLayoutManager(Context context) {
        super(1);
        this.context = context;
    }

    // Scrolls smoothly to the given adapter position
    @Override
    public final void w0(RecyclerView recyclerView, final int position) {
        final u_2 smoothScroller = new u_2(2, context);
        smoothScroller.targetPosition = position;
        this.x0(smoothScroller);
    }
}
