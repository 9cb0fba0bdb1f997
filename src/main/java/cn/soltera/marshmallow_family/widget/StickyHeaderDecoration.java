/*
 * An item decoration with no overrides, so item offsets and drawing stay at the defaults.
 */
package cn.soltera.marshmallow_family.widget;

import android.support.v7.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
}
