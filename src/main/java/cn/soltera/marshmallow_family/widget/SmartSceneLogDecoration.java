/*
 * Draws group headers in a RecyclerView list. Items are grouped by the title the callback returns
 * for each position. getItemOffsets leaves a 48dp gap above the first item of each group. onDraw
 * paints that gap with a white background, a thin vertical line, an icon and the title text. Both
 * methods call isFirstInGroup, so they agree on which items get a header. The paints, the header
 * height and the icon bitmap are prepared once by init in the constructor.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import cn.soltera.marshmallow_family.R;

public class SmartSceneLogDecoration extends RecyclerView.ItemDecoration {
    /**
     * Height in px of the header strip reserved above each group's first item: 48dp converted in
     * init.
     */
    private int titleRectHeight;
    @ColorInt
    private int mTextColor;
    private Paint mPaint;
    private Paint mTextPaint;
    private Paint rectPaint;
    private Paint linePaint;
    private Context mContext;
    /**
     * Supplies the title for each adapter position. When it is null, only position 0 counts as a
     * group start and no title text is drawn.
     */
    private DecorationCallback mCallback;
    /**
     * Icon drawn at the left of every header.
     */
    private Bitmap mBitmap;

    public SmartSceneLogDecoration(Context context, DecorationCallback callback) {
        super();
        mContext = context;
        mCallback = callback;
        init();
    }



    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Keeps only the default behaviour, so nothing is drawn over the items.
        super.onDrawOver(c, parent, state);


    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getChildAdapterPosition returns -1 for views without a current adapter position; those
        // keep the offsets super set.
        final int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition > -1) {
            // 判断是否是同组的第一个Item
            boolean isFirstInGroup = itemPosition == 0;
            // True at position 0 or where the title differs from the previous item's; for example,
            // titles A, A, B give gaps above positions 0 and 2 only.
            if (isFirstInGroup | isFirstInGroup(itemPosition)) {
                outRect.top = titleRectHeight;
            } else {
                outRect.top = 0;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Only attached children are visited, so headers are drawn just for group starts that are
        // currently laid out.
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int position = parent.getChildAdapterPosition(view);
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            if (position > -1) {
                // 判断是否是同组的第一个Item
                boolean isFirstInGroup = position == 0 ? true : false;
                // Uses the same test as getItemOffsets, so drawing lands in the gaps that method
                // reserved.
                if (isFirstInGroup | isFirstInGroup(position)) {
                    drawTitleArea(c, left, right, view, params, position);
                }
            }
        }
    }

    private void init() {
        //标题区域高度
        titleRectHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                mContext.getResources().getDisplayMetrics());
        mTextColor = mContext.getResources().getColor(R.color.tv_3eb8b4);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#31b573"));
        // Decoded once here and reused for every header drawn.
        mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.orange_circle);
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setColor(Color.parseColor("#ffffff"));
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        // A stroke width of 0 draws a one-pixel hairline whatever the canvas scale.
        linePaint.setStrokeWidth(0);
        linePaint.setColor(Color.parseColor("#cdcdcd"));

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        // 12sp, so the title size follows the user's font scale.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                mContext.getResources().getDisplayMetrics()));

    }

    /**
     * 判断是否是同组的第一个Item
     */
    public boolean isFirstInGroup(int pos) {
        if (pos == 0) {
            return true;
        } else {
            // Without a callback, no position after 0 starts a group.
            if (null != mCallback) {
                String prevGroupId = mCallback.getTitle(pos);
                String preGroupId = mCallback.getTitle(pos - 1);
                // A missing title on either side counts as the same group, so no header gap is
                // added.
                if (prevGroupId == null || preGroupId == null) {
                    return false;
                }

                // A group boundary is any change in title, compared with equals.
                return !prevGroupId.equals(preGroupId);
            } else {
                return false;
            }
        }

    }

    /**
     * 绘制Title区域背景
     */
    private void drawTitleArea(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {

        // Spans from the header top downward by the child's own height: child top 300, bottom 400
        // and header 144 give top 156 and bottom 256.
        Rect mBounds = new Rect();
        mBounds.left = child.getLeft();
        mBounds.top = child.getTop() - titleRectHeight;
        mBounds.right = child.getRight();
        mBounds.bottom = child.getBottom() - titleRectHeight;
        c.drawRect(mBounds, rectPaint);
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_smart_scene_log_zero, null, false);
        float x = child.getLeft();
        // Vertical hairline 20dp from the child's left edge, running from the header top to the
        // child's top.
        c.drawLine(x + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                mContext.getResources().getDisplayMetrics()), child.getTop() - titleRectHeight,
                child.getLeft() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                        mContext.getResources().getDisplayMetrics()), child.getTop(), linePaint);

        // The background and line are drawn even when there is no title; only the text and icon
        // are skipped.
        if (mCallback == null || mCallback.getTitle(position) == null) {
            return;
        }
        // Reuses mBounds, already drawn, as the output rect of the text measurement.
        mTextPaint.getTextBounds(mCallback.getTitle(position), 0, mCallback.getTitle(position).length(), mBounds);
        // Text starts 36dp in, to the right of the icon, with its baseline 28dp below the header
        // top.
        c.drawText(mCallback.getTitle(position), child.getLeft() + getPxNum(36),
                child.getTop() - titleRectHeight + getPxNum(28), mTextPaint);

        // The bitmap is scaled into a 16dp square from 12dp to 28dp across and 16dp to 32dp down,
        // which centres it vertically in the 48dp header.
        Rect rect = new Rect(child.getLeft() + getPxNum(12), child.getTop() - titleRectHeight + getPxNum(16), child.getLeft() + getPxNum(28), child.getTop() - titleRectHeight + getPxNum(32));
        c.drawBitmap(mBitmap, null, rect, mPaint);
    }

    /**
     * dp转px
     */
    private int getPxNum(int num) {
        // The result is truncated toward zero; for example, 12dp at density 2.625 gives 31.5,
        // returned as 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, num, mContext.getResources().getDisplayMetrics());
    }

    /**
     * 获取控件显示bitmap图片
     */
    public static Bitmap convertViewToBitmap(View view) {
        // Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at that
        // size, then renders it into the drawing cache.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //按测量尺寸布局view
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //把view中的内容绘制到缓存
        view.buildDrawingCache();
        //获取缓存的Bitmap
        Bitmap cache = view.getDrawingCache();
        // The copy is taken before the cache is switched off, so the returned bitmap outlives it;
        // the result is null when no cache was built.
        Bitmap bitmap = cache != null ? cache.copy(cache.getConfig(), false) : null;
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * decoration 回调接口
     */
    public interface DecorationCallback {
        /**
         * 获取当前item的标题
         */
        String getTitle(int postion);
    }
}
