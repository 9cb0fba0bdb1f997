package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh layout of the home and alarm lists: the app's FocusSwipeFreshLayout.
 */
public class SmartSwipeRefreshLayout extends FocusSwipeFreshLayout {

    public SmartSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
