// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), written for this app
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** Draws each LineDataSet as a line (straight or smoothed), with optional fill, circles and values. */
public class LineChart extends BarLineChartBase<LineData> {
    private static final float CIRCLE_RADIUS_DP = 4f;
    private static final float CUBIC_INTENSITY = 0.2f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas c) {
        RectF r = content();
        for (ILineDataSet set : mData.getDataSets()) {
            int n = set.getEntryCount();
            if (n == 0) continue;
            YAxis.AxisDependency dep = set.getAxisDependency();
            float[] xs = new float[n], ys = new float[n];
            for (int i = 0; i < n; i++) {
                xs[i] = xPx(set.getEntryForIndex(i).getX());
                ys[i] = yPx(set.getEntryForIndex(i).getY(), dep);
            }
            Path line = linePath(set.getMode(), xs, ys);
            if (set.isDrawFilledEnabled()) {
                // Fill down to y = 0, or to the axis edge nearest to it.
                YAxis axis = dep == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
                float base = yPx(Math.max(axis.getAxisMinimum(), Math.min(0f, axis.getAxisMaximum())), dep);
                Path fill = new Path(line);
                fill.lineTo(xs[n - 1], base);
                fill.lineTo(xs[0], base);
                fill.close();
                Drawable d = set.getFillDrawable();
                if (d != null) {
                    int save = c.save();
                    c.clipPath(fill);
                    d.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                    d.draw(c);
                    c.restoreToCount(save);
                } else {
                    mFillPaint.setStyle(Paint.Style.FILL);
                    mFillPaint.setColor(set.getFillColor());
                    mFillPaint.setAlpha(set.getFillAlpha());
                    c.drawPath(fill, mFillPaint);
                }
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
            c.drawPath(line, mLinePaint);
            if (set.isDrawCirclesEnabled()) {
                mFillPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < n; i++) {
                    if (!inWindow(set.getEntryForIndex(i).getX())) continue;
                    mFillPaint.setColor(set.getCircleColor());
                    // Every circle here is drawn 4 dp wide and its hole 2 dp, whatever the set
                    // asks for. In MPAndroidChart, each LineDataSet sets its own circle radius and
                    // hole radius.
                    c.drawCircle(xs[i], ys[i], dp(CIRCLE_RADIUS_DP), mFillPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        // The hole is always white here. MPAndroidChart uses the set's circle hole
                        // color, which is only white by default.
                        mFillPaint.setColor(Color.WHITE);
                        c.drawCircle(xs[i], ys[i], dp(CIRCLE_RADIUS_DP / 2f), mFillPaint);
                    }
                }
            }
        }
    }

    /** The points joined straight, by cubic curves through neighbours, or by curves with horizontal ends. */
    private static Path linePath(LineDataSet.Mode mode, float[] xs, float[] ys) {
        Path p = new Path();
        p.moveTo(xs[0], ys[0]);
        int n = xs.length;
        for (int i = 1; i < n; i++) {
            if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                int pp = Math.max(i - 2, 0), nx = Math.min(i + 1, n - 1);
                p.cubicTo(xs[i - 1] + (xs[i] - xs[pp]) * CUBIC_INTENSITY, ys[i - 1] + (ys[i] - ys[pp]) * CUBIC_INTENSITY,
                        xs[i] - (xs[nx] - xs[i - 1]) * CUBIC_INTENSITY, ys[i] - (ys[nx] - ys[i - 1]) * CUBIC_INTENSITY,
                        xs[i], ys[i]);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (xs[i - 1] + xs[i]) / 2f;
                p.cubicTo(mid, ys[i - 1], mid, ys[i], xs[i], ys[i]);
            } else {
                p.lineTo(xs[i], ys[i]);
            }
        }
        return p;
    }

    @Override
    protected void drawValues(Canvas c) {
        List<ILineDataSet> sets = mData.getDataSets();
        mTextPaint.setTextSize(dp(9f));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            if (!set.isDrawValuesEnabled()) continue;
            mTextPaint.setColor(set.getValueTextColor());
            float lift = set.isDrawCirclesEnabled() ? dp(CIRCLE_RADIUS_DP + 2f) : dp(4f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (!inWindow(e.getX())) continue;
                c.drawText(formatValue(set, e, s), xPx(e.getX()), yPx(e.getY(), set.getAxisDependency()) - lift, mTextPaint);
            }
        }
    }

    /** Crosshair lines through the highlighted point. */
    @Override
    protected void drawHighlight(Canvas c, Entry e, float px, float py) {
        RectF r = content();
        mLinePaint.setStyle(Paint.Style.STROKE);
        // The color and width are fixed here, so the set's highlight color and highlight line
        // width are ignored. MPAndroidChart reads both from the data set and only uses these
        // values as its defaults.
        mLinePaint.setColor(Color.rgb(255, 187, 115));
        mLinePaint.setStrokeWidth(dp(0.5f));
        c.drawLine(px, r.top, px, r.bottom, mLinePaint);
        c.drawLine(r.left, py, r.right, py, mLinePaint);
    }
}
