/*
 * Reserves a 1dp gap under every list item except the last, and draws a grey dashed line through
 * that gap. getItemOffsets and onDraw run the same test on the adapter position against
 * state.getItemCount(), so a line is drawn only where space was reserved. All sizes are converted
 * to px once, in the constructor. The single Path object is reset and reused for each child on
 * every draw.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws a grey dashed line under each item of a vertical list except the last, inset 16dp from
 * the item's sides.
 */
public class DashlineDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint;
    private final Path mPath = new Path();
    /**
     * Both the stroke width and the height of the gap under an item: 1dp in whole px.
     */
    private final int mHeight;
    private final int mInset;

    public DashlineDecoration() {
        // dp2px truncates, so on a 1.5x screen 1dp becomes 1 px, and the gap and the stroke stay
        // equal.
        mHeight = dp2px(1);
        mInset = dp2px(16);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#CDCDCD"));
        mPaint.setStrokeWidth(mHeight);
        // 4dp dashes with 4dp gaps.
        mPaint.setPathEffect(new DashPathEffect(new float[]{dp2px(4), dp2px(4)}, 0));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION (a view being removed, for example) gets no gap. With 5 items, positions 0
        // to 3 get one and position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line runs through the middle of the gap under the item.
            float y = child.getBottom() + params.bottomMargin + child.getTranslationY() + mHeight / 2f;
            // Without the reset the path would still hold the earlier children's segments, and
            // each drawPath would redraw all of them.
            mPath.reset();
            mPath.moveTo(child.getLeft() + mInset, y);
            mPath.lineTo(child.getRight() - mInset, y);
            c.drawPath(mPath, mPaint);
        }
    }

    private static int dp2px(float dp) {
        // Uses the system display metrics, so the constructor needs no Context. The cast drops any
        // fraction of a pixel.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
