/*
 * A SwipeRefreshLayout subclass with only the code and XML constructors, adding no behaviour to
 * its parent.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class FocusSwipeFreshLayout extends SwipeRefreshLayout {
    public FocusSwipeFreshLayout(Context context) {
        super(context);
    }

    public FocusSwipeFreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
