/*
 * Draws a gauge arc. The constructor reads the maximum and unit from layout attributes and builds
 * four paints. onSizeChanged fits a square arc box into the padded area and rotates a sweep
 * gradient onto it. onDraw strokes a grey full track, then the coloured share for the current
 * value, then the value and unit text. The setters only store their value and call invalidate, so
 * the next onDraw picks it up.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.soltera.marshmallow_family.R;

/**
 * A 270 degree arc that fills in a colour gradient as the current value goes from 0 to the
 * maximum (layout attribute arcMaxValues, 100 by default), with the value in large text at the
 * centre and the unit text under it.
 */
public class ColorArcProgressBar extends View {
    /**
     * Canvas angles run clockwise from three o'clock, so the arc goes from 135 (lower left) over
     * the top to 45 (lower right), leaving a 90 degree gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    /**
     * The first and last colours match, so the gradient shows no seam where it wraps round.
     */
    private static final int[] COLORS = {Color.parseColor("#02B6F3"), Color.parseColor("#3EB8B4"),
            Color.parseColor("#31B573"), Color.parseColor("#02B6F3")};

    private float maxValues;
    private float curValues;
    private String unit;
    private Paint bgArcPaint;
    private Paint progressPaint;
    private Paint valuePaint;
    private Paint unitPaint;
    private RectF arcRect = new RectF();
    private float arcWidth;

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorArcProgressBar);
        // Defaults to 100 when the layout sets no arcMaxValues. A missing arcUnit leaves unit
        // null, and then no unit line is drawn.
        maxValues = a.getFloat(R.styleable.ColorArcProgressBar_arcMaxValues, 100);
        unit = a.getString(R.styleable.ColorArcProgressBar_arcUnit);
        a.recycle();

        arcWidth = dp2px(10);
        bgArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);
        bgArcPaint.setStrokeWidth(arcWidth);
        bgArcPaint.setColor(Color.parseColor("#EEEEEE"));

        // Copies the stroke style, round cap and width; onSizeChanged later gives it the gradient
        // shader.
        progressPaint = new Paint(bgArcPaint);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(Color.parseColor("#333333"));
        valuePaint.setTextSize(dp2px(48));

        unitPaint = new Paint(valuePaint);
        unitPaint.setColor(Color.parseColor("#999999"));
        unitPaint.setTextSize(dp2px(14));
    }

    /**
     * Takes the callers' int and long counts alike.
     */
    public void setCurrentValues(float currentValues) {
        // Values past either end draw as an empty or a full arc.
        curValues = Math.max(0, Math.min(currentValues, maxValues));
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Taking off one stroke width keeps half a stroke inside each edge. For example, a 300 by
        // 300 px view with no padding and a 10 px stroke gets a 290 px circle spanning 5 to 295.
        float diameter = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) - arcWidth;
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        arcRect.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2);
        // The gradient runs round the circle, turned so that it starts where the arc starts.
        SweepGradient gradient = new SweepGradient(cx, cy, COLORS, null);
        Matrix matrix = new Matrix();
        // A sweep gradient begins at 0 degrees, so rotating it by 130 starts the colours 5 degrees
        // before the arc does.
        matrix.setRotate(START_ANGLE - 5, cx, cy);
        gradient.setLocalMatrix(matrix);
        progressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, bgArcPaint);
        // The maxValues check avoids dividing by zero. With 50 of 100, the sweep is 135 degrees
        // and ends at 270, the top.
        if (maxValues > 0 && curValues > 0) {
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * curValues / maxValues, false, progressPaint);
        }
        float cx = arcRect.centerX();
        float cy = arcRect.centerY();
        // The cast truncates, so 42.9 shows as 42. Subtracting half of descent plus ascent centres
        // the digits on the arc's centre.
        canvas.drawText(String.valueOf((int) curValues), cx, cy - (valuePaint.descent() + valuePaint.ascent()) / 2, valuePaint);
        if (unit != null) {
            // The baseline sits half the value text size plus 16 dp below the centre.
            canvas.drawText(unit, cx, cy + valuePaint.getTextSize() / 2 + dp2px(16), unitPaint);
        }
    }

    private float dp2px(float dp) {
        // Scales by display density, e.g. 10 dp at density 2 gives 20 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
