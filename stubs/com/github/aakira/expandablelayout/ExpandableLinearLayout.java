// Stand-in for aakira's ExpandableLinearLayout (com.github.aakira.expandablelayout), written for this app: the app
// only lays it out, so it is a plain LinearLayout.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
