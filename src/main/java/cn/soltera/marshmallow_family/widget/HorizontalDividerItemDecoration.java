/*
 * Built only through Builder, which collects a colour resource, a thickness and margins and hands
 * itself to the private constructor. The constructor resolves the colour once and turns fixed
 * margins into a MarginProvider, so drawing only ever asks the provider. getItemOffsets and onDraw
 * both call hasDivider for each position, so the space reserved under an item and the rectangle
 * drawn into it always match.
 */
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
 * Draws a line under each item of a list or grid, as wide as the item less its left and right
 * margins. The last row gets none unless the builder asks for it. Sizes and margins are in px.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint;
    private final int mSize;
    private final boolean mShowLastDivider;
    /**
     * Either the builder's provider or one returning the fixed margins, so it is never null after
     * construction.
     */
    private final MarginProvider mMarginProvider;

    private HorizontalDividerItemDecoration(Builder builder) {
        mPaint = new Paint();
        // The colour resource is resolved once, here, with the builder's context.
        mPaint.setColor(ContextCompat.getColor(builder.context, builder.colorResId));
        mSize = builder.size;
        mShowLastDivider = builder.showLastDivider;
        if (builder.marginProvider != null) {
            mMarginProvider = builder.marginProvider;
        } else {
            // Copied into locals so the anonymous provider keeps these values and holds no
            // reference to the builder.
            final int left = builder.leftMargin;
            final int right = builder.rightMargin;
            mMarginProvider = new MarginProvider() {
                @Override
                public int dividerLeftMargin(int position, RecyclerView parent) {
                    return left;
                }

                @Override
                public int dividerRightMargin(int position, RecyclerView parent) {
                    return right;
                }
            };
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Reserves mSize px below the item. The rectangle in onDraw fills exactly this space.
        if (position != RecyclerView.NO_POSITION && hasDivider(position, parent, state)) {
            outRect.set(0, 0, 0, mSize);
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
            // The child's left edge less its left layout margin is where its slot begins, and the
            // divider margin is measured inward from there. Example: left 40, leftMargin 10,
            // divider margin 16 gives 46.
            int left = child.getLeft() - params.leftMargin + mMarginProvider.dividerLeftMargin(position, parent);
            int right = child.getRight() + params.rightMargin - mMarginProvider.dividerRightMargin(position, parent);
            // The divider starts just below the bottom margin and follows translationY, so it
            // moves with an animated item.
            int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
            // translationX is added at both ends, so the rectangle shifts sideways with the item
            // without changing width.
            c.drawRect(left + child.getTranslationX(), top, right + child.getTranslationX(), top + mSize, mPaint);
        }
    }

    /**
     * Every item has one, except those of the last row (the last item of a list) when the last
     * divider is not shown.
     */
    private boolean hasDivider(int position, RecyclerView parent, RecyclerView.State state) {
        // With showLastDivider set, every position gets a divider, the last row included.
        if (mShowLastDivider) {
            return true;
        }
        int lastPosition = state.getItemCount() - 1;
        // In a grid, rows are compared instead of positions. With span count 3, 7 items and one
        // span each, the row indices are 0,0,0,1,1,1,2, so positions 0 to 5 get a divider and 6
        // does not.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            int spanCount = manager.getSpanCount();
            return lookup.getSpanGroupIndex(position, spanCount) < lookup.getSpanGroupIndex(lastPosition, spanCount);
        }
        // For any other layout manager, every position gets a divider except the last.
        return position < lastPosition;
    }

    /**
     * The left and right margins of the divider under the item at this adapter position.
     */
    public interface MarginProvider {
        /**
         * The position is the adapter position of the item above the divider. The returned values
         * are px.
         */
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    /**
     * Holds the settings until build(). The decoration copies them, so later calls on the builder
     * leave an already built decoration unchanged.
     */
    public static class Builder {
        private Context context;
        // Light grey, 2 px, no margins, no divider under the last row unless set.
        private int colorResId = R.color.bg_eeeeee;
        private int size = 2;
        private int leftMargin;
        private int rightMargin;
        private boolean showLastDivider;
        private MarginProvider marginProvider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorResId(@ColorRes int colorResId) {
            this.colorResId = colorResId;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /**
         * In px. These are ignored when a marginProvider is set.
         */
        public Builder margin(int leftMargin, int rightMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            return this;
        }

        public Builder margin(int horizontalMargin) {
            return margin(horizontalMargin, horizontalMargin);
        }

        /**
         * Takes the place of the fixed margins.
         */
        public Builder marginProvider(MarginProvider provider) {
            this.marginProvider = provider;
            return this;
        }

        public Builder showLastDivider() {
            this.showLastDivider = true;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            // Each call gives a new decoration from the settings as they stand, so one builder can
            // make several.
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
