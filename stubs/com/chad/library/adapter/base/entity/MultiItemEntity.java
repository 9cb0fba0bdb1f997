// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written for this app.
package com.chad.library.adapter.base.entity;

/** An item whose type picks its layout in BaseMultiItemQuickAdapter. */
public interface MultiItemEntity {
    int getItemType();
}
