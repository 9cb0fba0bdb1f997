package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.soltera.marshmallow_family.R;

/**
 * A ring of colour segments, one per colour, clockwise from the top, around a bitmap with a line
 * of text under it. Touching the ring moves the thumb to the segment under the finger; lifting
 * the finger reports that colour and its index. Tapping the bitmap in the middle reports a click.
 */
public class ColorPickerView extends View {
    private String[] colors;
    private int selectedIndex = -1;
    private Bitmap bitmap;
    private String text;
    private Drawable thumb;
    private OnColorChangeListener listener;
    private Paint segmentPaint;
    private Paint trackPaint;
    private Paint thumbPaint;
    private Paint bitmapPaint;
    private Paint textPaint;
    private RectF ringRect = new RectF();
    private RectF bitmapRect = new RectF();
    private float ringWidth;
    private float centerX;
    private float centerY;
    private float outerRadius;
    private float innerRadius;
    // Which part the current touch began on.
    private boolean trackingRing;
    private boolean pressingCenter;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The app's palette until setColors brings the server's.
        colors = getResources().getStringArray(R.array.colorall);
        ringWidth = dp2px(28);
        segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segmentPaint.setStyle(Paint.Style.STROKE);
        segmentPaint.setStrokeWidth(ringWidth);
        // A grey edge round the ring, so that white segments show on a white page.
        trackPaint = new Paint(segmentPaint);
        trackPaint.setStrokeWidth(ringWidth + dp2px(2));
        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(dp2px(3));
        thumbPaint.setColor(Color.WHITE);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(dp2px(14));
    }

    public void setColors(String[] colors) {
        this.colors = colors;
        selectedIndex = -1;
        invalidate();
    }

    /**
     * Selects the segment of this colour ("#RRGGBB", any case); a colour not in the palette
     * selects none.
     */
    public void setStartColor(String startColor) {
        selectedIndex = -1;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i].equalsIgnoreCase(startColor)) {
                selectedIndex = i;
                break;
            }
        }
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setThumb(Drawable thumb) {
        this.thumb = thumb;
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        centerY = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        outerRadius = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f - dp2px(1);
        innerRadius = outerRadius - ringWidth;
        float ringRadius = outerRadius - ringWidth / 2;
        ringRect.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        // The bitmap fills the upper part of the inner circle, leaving room for the text.
        float half = innerRadius * 0.5f;
        bitmapRect.set(centerX - half, centerY - half - dp2px(8), centerX + half, centerY + half - dp2px(8));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(ringRect, trackPaint);
        if (colors.length > 0) {
            float sweep = 360f / colors.length;
            for (int i = 0; i < colors.length; i++) {
                segmentPaint.setColor(Color.parseColor(colors[i]));
                canvas.drawArc(ringRect, -90 + i * sweep, sweep, false, segmentPaint);
            }
            if (selectedIndex >= 0 && selectedIndex < colors.length) {
                drawThumb(canvas, -90 + (selectedIndex + 0.5f) * sweep);
            }
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, bitmapRect, bitmapPaint);
        }
        if (text != null) {
            canvas.drawText(text, centerX, bitmapRect.bottom + dp2px(20), textPaint);
        }
    }

    private void drawThumb(Canvas canvas, float angle) {
        float ringRadius = outerRadius - ringWidth / 2;
        double radians = Math.toRadians(angle);
        float x = (float) (centerX + ringRadius * Math.cos(radians));
        float y = (float) (centerY + ringRadius * Math.sin(radians));
        int half = (int) (ringWidth / 2);
        if (thumb != null) {
            thumb.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
            thumb.draw(canvas);
        } else {
            canvas.drawCircle(x, y, half - thumbPaint.getStrokeWidth(), thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - centerX;
        float dy = event.getY() - centerY;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                trackingRing = distance >= innerRadius && distance <= outerRadius && colors.length > 0;
                pressingCenter = distance < innerRadius;
                if (trackingRing) {
                    // The page around it must not take a drag along the ring as a swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    selectedIndex = indexAt(dx, dy);
                    invalidate();
                }
                return trackingRing || pressingCenter;
            case MotionEvent.ACTION_MOVE:
                if (trackingRing) {
                    selectedIndex = indexAt(dx, dy);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (trackingRing) {
                    selectedIndex = indexAt(dx, dy);
                    invalidate();
                    if (listener != null) {
                        listener.colorChange(Color.parseColor(colors[selectedIndex]));
                        listener.onColorIndex(selectedIndex);
                    }
                } else if (pressingCenter && distance < innerRadius) {
                    performClick();
                }
                trackingRing = false;
                pressingCenter = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                trackingRing = false;
                pressingCenter = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (listener != null) {
            listener.onClick();
        }
        return true;
    }

    /**
     * The segment at this offset from the centre, counting clockwise from the top.
     */
    private int indexAt(float dx, float dy) {
        double angle = Math.toDegrees(Math.atan2(dy, dx)) + 90;
        if (angle < 0) {
            angle += 360;
        }
        return Math.min(colors.length - 1, (int) (angle / (360f / colors.length)));
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface OnColorChangeListener {
        /**
         * The picked colour as an ARGB int.
         */
        void colorChange(int color);

        /**
         * The bitmap in the middle was tapped.
         */
        void onClick();

        /**
         * The 0-based index of the picked colour in the palette.
         */
        void onColorIndex(int colorIndex);
    }
}
