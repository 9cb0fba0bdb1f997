package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.soltera.marshmallow_family.R;

/**
 * Draws a line to the right of each item, as tall as the item less its top and bottom margins:
 * between the columns of a grid (not after the last column) or between the items of a horizontal
 * list (not after the last one). Sizes and margins are in px.
 */
public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {
    // 2 px wide.
    private static final int SIZE = 2;
    private final Paint mPaint;
    private final int mMargin;

    private VerticalDividerItemDecoration(Builder builder) {
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(builder.context, builder.colorResId));
        mMargin = builder.margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasDivider(position, parent, state)) {
            outRect.set(0, 0, SIZE, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasDivider(position, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin + mMargin;
            int bottom = child.getBottom() + params.bottomMargin - mMargin;
            int left = child.getRight() + params.rightMargin + (int) child.getTranslationX();
            c.drawRect(left, top + child.getTranslationY(), left + SIZE, bottom + child.getTranslationY(), mPaint);
        }
    }

    private boolean hasDivider(int position, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            int spanCount = manager.getSpanCount();
            // An item that reaches the last span ends its row, e.g. a full-width header.
            return lookup.getSpanIndex(position, spanCount) + lookup.getSpanSize(position) < spanCount;
        }
        return position < state.getItemCount() - 1;
    }

    public static class Builder {
        private Context context;
        // Light grey, no margins unless set.
        private int colorResId = R.color.bg_eeeeee;
        private int margin;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorResId(@ColorRes int colorResId) {
            this.colorResId = colorResId;
            return this;
        }

        /**
         * The same margin at the top and the bottom of each line.
         */
        public Builder margin(int verticalMargin) {
            this.margin = verticalMargin;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
