/*
 * setMax and setProgress store clamped values and call invalidate. onSizeChanged works out the
 * ring's bounding square once per size change. onDraw draws the grey full ring, then the coloured
 * arc for the whole-number percentage, then that percentage centred in the ring. Because the
 * percentage is rounded down, a tiny nonzero progress can still show 0%.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring whose coloured part, clockwise from the top, is progress / max of the circle, with the
 * percentage in the middle.
 */
public class RingProgressBar extends View {
    /**
     * Starts at max 100 and progress 0.
     */
    private int max = 100;
    private int progress;
    private Paint ringPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private RectF ringRect = new RectF();
    /**
     * 8dp in px. The stroke is centred on the oval's outline, so half of it lies on each side.
     */
    private float ringWidth;

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringWidth = dp2px(8);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(Color.parseColor("#EEEEEE"));

        // Copied from ringPaint, so the arc has the same stroke style and width; only the cap and
        // colour differ.
        progressPaint = new Paint(ringPaint);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#02B6F3"));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(dp2px(16));
    }

    public void setMax(int max) {
        this.max = max;
        // Re-clamps the current progress. Example: progress 80 with a new max of 50 becomes 50; a
        // max of 0 or less leaves progress 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    /**
     * Kept within 0..max.
     */
    public void setProgress(int progress) {
        // Example: with max 100, setProgress(150) stores 100 and setProgress(-3) stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Subtracting the full stroke width keeps the outer half of the stroke inside the padded
        // area. Example: 200 by 160 px, no padding, a 24 px stroke gives a diameter of 136.
        float diameter = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) - ringWidth;
        // The centre of the padded area, so the ring is centred in it even when the view is not
        // square.
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        ringRect.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(ringRect, ringPaint);
        // Integer division rounds down: progress 2 of max 3 gives 66. A max of 0 gives 0 and
        // avoids dividing by zero.
        int percent = max > 0 ? progress * 100 / max : 0;
        // At 0% only the grey ring and the text are drawn.
        if (percent > 0) {
            // A start angle of -90 is the top of the circle and a positive sweep runs clockwise.
            // Example: 25% sweeps 90 degrees, ending at the right-hand side.
            canvas.drawArc(ringRect, -90, 360f * percent / 100, false, progressPaint);
        }
        // ascent is negative and descent positive, so subtracting half their sum lowers the
        // baseline until the glyphs sit centred on the ring's centre.
        canvas.drawText(percent + "%", ringRect.centerX(),
                ringRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
