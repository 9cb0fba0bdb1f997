package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager for a grid that may sit in a scroll view. The grid's own auto-measure does
 * the measuring: when the parent leaves the height unbounded it lays out every row and takes
 * their total height, so no row is cut off; a bounded height scrolls as usual.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
