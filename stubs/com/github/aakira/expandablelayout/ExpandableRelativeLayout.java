// Stand-in for aakira's ExpandableRelativeLayout (com.github.aakira.expandablelayout), written for this app: a
// RelativeLayout whose children toggle() hides and shows again; it starts expanded.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {

    private final Expander expander = new Expander(this);

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ExpandableLayoutListener listener) {
        expander.setListener(listener);
    }

    public void toggle() {
        expander.toggle();
    }
}
