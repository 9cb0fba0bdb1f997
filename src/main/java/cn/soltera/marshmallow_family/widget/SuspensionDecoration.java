package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AirConditionBrandBean;

import java.util.List;

/**
 * Draws a title bar above the first item of each group of the brand list, a group being a run of
 * items with the same suspension tag (the hot-brand title, or the index letter). The title of the
 * group at the top stays pinned there and is pushed up by the next group's title. The first
 * setHeaderViewCount adapter positions are header views, outside the data.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<AirConditionBrandBean> mDatas;
    private int mHeaderViewCount;
    private final Paint mBgPaint;
    private final Paint mTextPaint;
    private final Rect mTextBounds = new Rect();
    private final int mTitleHeight;
    private final int mTextPaddingLeft;

    public SuspensionDecoration(Context context, List<AirConditionBrandBean> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTextPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mBgPaint = new Paint();
        mBgPaint.setColor(ContextCompat.getColor(context, R.color.bg_f7f7f7));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public void setmDatas(List<AirConditionBrandBean> datas) {
        mDatas = datas;
    }

    public void setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - mHeaderViewCount;
        if (startsGroup(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child) - mHeaderViewCount;
            if (startsGroup(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int position = first - mHeaderViewCount;
        // Nothing is pinned while a header view is the top row.
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        String tag = mDatas.get(position).getSuspensionTag();
        int top = parent.getPaddingTop();
        boolean translated = false;
        // The last item of a group pushes the pinned title up as it scrolls out.
        if (position + 1 < mDatas.size() && !equal(tag, mDatas.get(position + 1).getSuspensionTag())
                && child.getBottom() < top + mTitleHeight) {
            c.save();
            translated = true;
            c.translate(0, child.getBottom() - top - mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, tag);
        if (translated) {
            c.restore();
        }
    }

    /**
     * Whether the data item at this position is the first of its group.
     */
    private boolean startsGroup(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return false;
        }
        return position == 0 || !equal(mDatas.get(position).getSuspensionTag(), mDatas.get(position - 1).getSuspensionTag());
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        c.drawRect(left, top, right, top + mTitleHeight, mBgPaint);
        if (tag == null) {
            return;
        }
        mTextPaint.getTextBounds(tag, 0, tag.length(), mTextBounds);
        c.drawText(tag, left + mTextPaddingLeft, top + mTitleHeight / 2f + mTextBounds.height() / 2f, mTextPaint);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
