// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written for this app.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;

/** Drag progress of BaseItemDraggableAdapter; positions are data positions (headers excluded). */
public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
