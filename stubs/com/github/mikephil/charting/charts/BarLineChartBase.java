// Stand-in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting), written for this app
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A chart with an x axis and left and right y axes. Shows a window of the x range (all of it unless
 * setVisibleXRangeMaximum narrows it), which dragging pans. Subclasses draw the data sets.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDrawGridBackground;
    private float mVisibleXMax = Float.NaN;
    private float mVisibleXMin = Float.NaN;
    /** x value at the left edge of the window; NaN until moved or dragged. */
    private float mViewLeft = Float.NaN;
    /** The x window drawn last. */
    protected float mLo, mHi = 1f;
    private final TouchHandler mTouchHandler;

    public BarLineChartBase(Context context) {
        super(context);
        mTouchHandler = new TouchHandler(this);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchHandler = new TouchHandler(this);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Stored only: this stand-in has no pinch zoom. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Fills the content area light grey behind the grid. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    /** The window shows at most this much of the x range. */
    public void setVisibleXRangeMaximum(float range) {
        mVisibleXMax = range;
        invalidate();
    }

    /** The window shows at least this much x range, even past the data's end. */
    public void setVisibleXRangeMinimum(float range) {
        // Here data shorter than this leaves empty space on the right; the library only uses it to
        // cap zooming in, so when fully zoomed out the data still spans the whole width.
        mVisibleXMin = range;
        invalidate();
    }

    /** Puts the window's left edge at x (kept inside the data range). */
    public void moveViewToX(float x) {
        mViewLeft = x;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            float pad = getXPadding();
            mXAxis.calculate(mData.getXMin() - pad, mData.getXMax() + pad);
            mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
            mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        }
        invalidate();
    }

    /** Extra x range on both sides of the data (half a bar for bar charts). */
    protected float getXPadding() {
        return 0f;
    }

    /** Draws the data sets; the canvas is clipped to the content area. */
    protected abstract void drawData(Canvas c);

    /** Draws the values next to entries in the window. */
    protected abstract void drawValues(Canvas c);

    /** Marks the highlighted entry at (px, py); the canvas is clipped to the content area. */
    protected abstract void drawHighlight(Canvas c, Entry e, float px, float py);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (mData == null || !mTouchEnabled) return false;
        return mTouchHandler.onTouch(this, event);
    }

    // ---- coordinates ----

    private void updateWindow() {
        float xMin = mXAxis.getAxisMinimum(), xMax = mXAxis.getAxisMaximum(), full = xMax - xMin, w = full;
        if (!Float.isNaN(mVisibleXMax) && w > mVisibleXMax) w = mVisibleXMax;
        if (!Float.isNaN(mVisibleXMin) && w < mVisibleXMin) w = mVisibleXMin;
        if (!(w > 0f)) w = full;
        float left = Float.isNaN(mViewLeft) || w >= full ? xMin : Math.max(xMin, Math.min(mViewLeft, xMax - w));
        if (!Float.isNaN(mViewLeft)) mViewLeft = left;
        mLo = left;
        mHi = left + w;
    }

    protected RectF content() {
        return mViewPortHandler.getContentRect();
    }

    protected float xPx(float x) {
        RectF r = content();
        return r.left + (x - mLo) / (mHi - mLo) * r.width();
    }

    protected float yPx(float y, YAxis.AxisDependency dep) {
        YAxis a = dep == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        RectF r = content();
        return r.bottom - (y - a.getAxisMinimum()) / (a.getAxisMaximum() - a.getAxisMinimum()) * r.height();
    }

    protected boolean inWindow(float x) {
        float eps = (mHi - mLo) * 1e-4f;
        return x >= mLo - eps && x <= mHi + eps;
    }

    /** Whether the window shows only part of the x range, so dragging can pan it. */
    private boolean canPan() {
        updateWindow();
        return mHi - mLo < (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) * 0.9999f;
    }

    /** Pans the window by dx pixels of finger movement. */
    private void translateX(float dx) {
        if (content().width() <= 0f) return;
        updateWindow();
        mViewLeft = mLo - dx * (mHi - mLo) / content().width();
        updateWindow();
        invalidate();
    }

    /** Highlights the entry nearest to (tx, ty): nearest in x first, then in y. */
    private void highlightTouch(float tx, float ty, boolean toggle) {
        if (mData == null || !mData.isHighlightEnabled() || content().width() <= 0f) return;
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (!inWindow(e.getX())) continue;
                float dx = Math.abs(xPx(e.getX()) - tx), dy = Math.abs(yPx(e.getY(), set.getAxisDependency()) - ty);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    best = new Highlight(e.getX(), e.getY(), i);
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        mHighlight = toggle && best != null && best.equalTo(mHighlight) ? null : best;
        invalidate();
    }

    /** The highlighted entry if it is still in the data. */
    private Entry highlightedEntry() {
        IDataSet<? extends Entry> set = mHighlight == null ? null : mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) return null;
        Entry sameX = null;
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            if (e.getX() != mHighlight.getX()) continue;
            if (e.getY() == mHighlight.getY()) return e;
            if (sameX == null) sameX = e;
        }
        return sameX;
    }

    /**
     * With no formatter set, values get one decimal here; the library never lacks a formatter and
     * picks its default decimals from the size of the data's values.
     */
    protected String formatValue(IDataSet<? extends Entry> set, Entry e, int dataSetIndex) {
        IValueFormatter f = set.getValueFormatter();
        return f != null ? f.getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler) : Utils.formatNumber(e.getY(), 1, false);
    }

    // ---- drawing ----

    private void setText(AxisBase component) {
        mTextPaint.setTextSize(dp(component.getTextSize()));
        mTextPaint.setColor(component.getTextColor());
    }

    private float textHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float labelWidth(YAxis axis, float[] labels) {
        setText(axis);
        float w = 0f;
        for (float v : labels) w = Math.max(w, mTextPaint.measureText(axis.getFormattedLabel(v)));
        return w + 2 * dp(axis.getXOffset());
    }

    private List<LegendEntry> legendEntries() {
        if (mLegend.getCustomEntries() != null) return Arrays.asList(mLegend.getCustomEntries());
        List<LegendEntry> out = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            out.add(new LegendEntry(set.getLabel(), mLegend.getForm(), Float.NaN, Float.NaN, null, set.getColor()));
        }
        return out;
    }

    @Override
    protected void drawChart(Canvas c) {
        updateWindow();
        float[] xLabels = mXAxis.computeLabels(mLo, mHi);
        float[] leftLabels = mAxisLeft.computeLabels(mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        float[] rightLabels = mAxisRight.computeLabels(mAxisRight.getAxisMinimum(), mAxisRight.getAxisMaximum());
        List<LegendEntry> legend = mLegend.isEnabled() ? legendEntries() : new ArrayList<LegendEntry>();

        // Content area: room for the y labels at the sides, x labels and legend below, at least 15dp.
        float left = showsLabels(mAxisLeft) ? labelWidth(mAxisLeft, leftLabels) : 0f;
        float right = showsLabels(mAxisRight) ? labelWidth(mAxisRight, rightLabels) : 0f;
        float bottom = 0f;
        setText(mXAxis);
        if (showsLabels(mXAxis)) bottom += textHeight() + dp(mXAxis.getYOffset());
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        float legendHeight = Math.max(textHeight(), dp(mLegend.getFormSize())) + dp(mLegend.getYOffset());
        if (!legend.isEmpty()) bottom += legendHeight;
        float min = dp(15f);
        content().set(Math.max(min, left), min, getWidth() - Math.max(min, right), getHeight() - Math.max(min, bottom));
        RectF r = content();
        if (r.width() <= 0f || r.height() <= 0f) return;

        if (mDrawGridBackground) {
            mFillPaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(r, mFillPaint);
        }
        drawGrid(c, mXAxis, xLabels, true, null);
        drawGrid(c, mAxisLeft, leftLabels, false, YAxis.AxisDependency.LEFT);
        drawGrid(c, mAxisRight, rightLabels, false, YAxis.AxisDependency.RIGHT);
        // The x axis line is always drawn along the bottom here, while the library's x axis sits
        // at the top by default.
        drawAxisLine(c, mXAxis, r.left, r.bottom, r.right, r.bottom);
        drawAxisLine(c, mAxisLeft, r.left, r.top, r.left, r.bottom);
        drawAxisLine(c, mAxisRight, r.right, r.top, r.right, r.bottom);

        Entry highlighted = highlightedEntry();
        IDataSet<? extends Entry> hSet = highlighted == null ? null : mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        float hx = 0f, hy = 0f;
        if (highlighted != null) {
            hx = xPx(highlighted.getX());
            hy = yPx(highlighted.getY(), hSet.getAxisDependency());
        }
        int save = c.save();
        c.clipRect(r);
        drawData(c);
        if (highlighted != null) drawHighlight(c, highlighted, hx, hy);
        c.restoreToCount(save);
        drawValues(c);

        // x labels below the content; y labels outside it, left and right.
        if (showsLabels(mXAxis)) {
            setText(mXAxis);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // X labels always go below the content here; the library's default x axis position
            // puts them above it.
            float y = r.bottom + dp(mXAxis.getYOffset()) - mTextPaint.getFontMetrics().ascent;
            for (float v : xLabels) {
                float pos = mXAxis.isCenterAxisLabelsEnabled() ? v + mXAxis.getInterval() / 2f : v;
                if (inWindow(pos)) c.drawText(mXAxis.getFormattedLabel(v), xPx(pos), y, mTextPaint);
            }
        }
        drawYLabels(c, mAxisLeft, leftLabels, r.left - dp(mAxisLeft.getXOffset()), Paint.Align.RIGHT);
        drawYLabels(c, mAxisRight, rightLabels, r.right + dp(mAxisRight.getXOffset()), Paint.Align.LEFT);

        if (!legend.isEmpty()) drawLegend(c, legend, getHeight() - legendHeight / 2f - dp(mLegend.getYOffset()) / 2f);
        if (mDescription.isEnabled() && !mDescription.getText().isEmpty()) {
            mTextPaint.setTextSize(dp(mDescription.getTextSize()));
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            c.drawText(mDescription.getText(), r.right - dp(mDescription.getXOffset()),
                    r.bottom - dp(mDescription.getYOffset()), mTextPaint);
        }
        if (mMarker != null && highlighted != null && hx >= r.left - 1 && hx <= r.right + 1 && hy >= r.top - 1 && hy <= r.bottom + 1) {
            mMarker.refreshContent(highlighted, mHighlight);
            mMarker.draw(c, hx, hy);
        }
    }

    private void drawGrid(Canvas c, AxisBase axis, float[] labels, boolean vertical, YAxis.AxisDependency dep) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) return;
        RectF r = content();
        Path path = new Path();
        for (float v : labels) {
            if (vertical) {
                if (!inWindow(v)) continue;
                path.moveTo(xPx(v), r.bottom);
                path.lineTo(xPx(v), r.top);
            } else {
                path.moveTo(r.left, yPx(v, dep));
                path.lineTo(r.right, yPx(v, dep));
            }
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(axis.getGridColor());
        // Grid lines are always 1dp wide here; the library uses each axis's grid line width, which
        // defaults to 1.
        mLinePaint.setStrokeWidth(dp(1f));
        mLinePaint.setPathEffect(axis.getGridDashPathEffect());
        c.drawPath(path, mLinePaint);
        mLinePaint.setPathEffect(null);
    }

    private void drawAxisLine(Canvas c, AxisBase axis, float x1, float y1, float x2, float y2) {
        if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled()) return;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(axis.getAxisLineColor());
        mLinePaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
        c.drawLine(x1, y1, x2, y2, mLinePaint);
    }

    private void drawYLabels(Canvas c, YAxis axis, float[] labels, float x, Paint.Align align) {
        if (!showsLabels(axis)) return;
        setText(axis);
        mTextPaint.setTextAlign(align);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (float v : labels) {
            float pos = axis.isCenterAxisLabelsEnabled() ? v + axis.getInterval() / 2f : v;
            if (pos < axis.getAxisMinimum() || pos > axis.getAxisMaximum()) continue;
            c.drawText(axis.getFormattedLabel(v), x, yPx(pos, axis.getAxisDependency()) - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    /** Legend entries in a row from the left, vertically centred on centerY. */
    private void drawLegend(Canvas c, List<LegendEntry> entries, float centerY) {
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float x = content().left + dp(mLegend.getXOffset());
        for (LegendEntry le : entries) {
            Legend.LegendForm form = le.form != null ? le.form : mLegend.getForm();
            float size = dp(Float.isNaN(le.formSize) ? mLegend.getFormSize() : le.formSize);
            boolean hasLabel = le.label != null && !le.label.isEmpty();
            if (form != Legend.LegendForm.NONE) {
                // Only squares are drawn; other forms just take up room here, while the library
                // draws circles and lines for those forms.
                if (form == Legend.LegendForm.SQUARE) {
                    mFillPaint.setColor(le.formColor);
                    c.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, mFillPaint);
                }
                x += size + (hasLabel ? dp(mLegend.getFormToTextSpace()) : 0f);
            }
            if (hasLabel) {
                c.drawText(le.label, x, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
                x += mTextPaint.measureText(le.label);
            }
            x += dp(6f);
        }
    }

    /**
     * Taps highlight (a second tap on the same entry clears it). Drags pan the window when it shows
     * only part of the data, otherwise move the highlight; flings keep panning and slow down.
     */
    private static final class TouchHandler extends ChartTouchListener<BarLineChartBase<?>> implements Runnable {
        private float mVelocity;
        private long mLastFrame;

        TouchHandler(BarLineChartBase<?> chart) {
            super(chart);
        }

        private OnChartGestureListener listener() {
            return mChart.getOnChartGestureListener();
        }

        @Override
        public boolean onDown(MotionEvent e) {
            mVelocity = 0f;
            mChart.removeCallbacks(this);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mLastGesture = ChartGesture.SINGLE_TAP;
            if (listener() != null) listener().onChartSingleTapped(e);
            // Taps highlight here with no per-tap switch checked; the library ignores taps when
            // highlighting per tap is turned off.
            mChart.highlightTouch(e.getX(), e.getY(), true);
            return true;
        }

        /**
         * A double tap only notifies here; by default the library also zooms in around the tap
         * point.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mLastGesture = ChartGesture.DOUBLE_TAP;
            if (listener() != null) listener().onChartDoubleTapped(e);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            mLastGesture = ChartGesture.LONG_PRESS;
            if (listener() != null) listener().onChartLongPressed(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mChart.mDragEnabled && mChart.canPan()) {
                mLastGesture = ChartGesture.DRAG;
                ViewParent parent = mChart.getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                mChart.translateX(-distanceX);
                if (listener() != null) listener().onChartTranslate(e2, -distanceX, -distanceY);
            } else if (mChart.mHighlightPerDragEnabled) {
                mLastGesture = ChartGesture.DRAG;
                mChart.highlightTouch(e2.getX(), e2.getY(), false);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mLastGesture = ChartGesture.FLING;
            if (listener() != null) listener().onChartFling(e1, e2, velocityX, velocityY);
            if (mChart.mDragEnabled && mChart.canPan()) {
                mVelocity = velocityX;
                mLastFrame = System.currentTimeMillis();
                mChart.postDelayed(this, 16);
            }
            return true;
        }

        /** One deceleration frame. */
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            mVelocity *= mChart.getDragDecelerationFrictionCoef();
            mChart.translateX(mVelocity * (now - mLastFrame) / 1000f);
            mLastFrame = now;
            if (Math.abs(mVelocity) >= 10f) mChart.postDelayed(this, 16);
        }
    }
}
