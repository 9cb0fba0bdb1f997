// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written for this app.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** An item that can show its sub items right after itself (see BaseQuickAdapter.expand). */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
