// Stand-in for aakira's ExpandableLayoutListener (com.github.aakira.expandablelayout), written for this app.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
