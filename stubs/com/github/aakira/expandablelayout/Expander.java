// Part of the stand-in for aakira's ExpandableLayout (com.github.aakira.expandablelayout), written for this app:
// shows or hides a layout's children and tells the listener in the library's order.
package com.github.aakira.expandablelayout;

import android.view.View;
import android.view.ViewGroup;

final class Expander {

    private final ViewGroup layout;
    private ExpandableLayoutListener listener;
    private boolean expanded = true;

    Expander(ViewGroup layout) {
        this.layout = layout;
    }

    void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    void toggle() {
        boolean open = !expanded;
        if (listener != null) {
            if (open) listener.onPreOpen();
            else listener.onPreClose();
            listener.onAnimationStart();
        }
        expanded = open;
        for (int i = 0; i < layout.getChildCount(); i++) layout.getChildAt(i).setVisibility(open ? View.VISIBLE : View.GONE);
        if (listener != null) {
            listener.onAnimationEnd();
            if (open) listener.onOpened();
            else listener.onClosed();
        }
    }
}
