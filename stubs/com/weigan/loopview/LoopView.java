// Stand-in for LoopView (com.weigan.loopview), written for this app: a wheel of text items; dragging scrolls it, it
// settles on the nearest item and reports the one in the centre.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int selected;
    private float offset;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        outerPaint.setColor(0xFFAFAFAF);
        outerPaint.setTextSize(16 * sp);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF313131);
        centerPaint.setTextSize(18 * sp);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        selected = Math.max(0, Math.min(selected, this.items.size() - 1));
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setInitPosition(int position) {
        setCurrentPosition(position);
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selected = position;
            offset = 0;
            invalidate();
        }
    }

    public int getSelectedItem() {
        return selected;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight();
        float cy = getHeight() / 2f;
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, linePaint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, linePaint);
        for (int i = 0; i < items.size(); i++) {
            float y = cy + (i - selected) * ih + offset;
            if (y < -ih || y > getHeight() + ih) continue;
            Paint p = Math.abs(y - cy) < ih / 2 ? centerPaint : outerPaint;
            canvas.drawText(items.get(i), getWidth() / 2f, y - (p.descent() + p.ascent()) / 2, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int moved = Math.round(-offset / itemHeight());
                // Unlike the library's wheel, which loops from the last item back to the first by
                // default and keeps moving after a fling, this stub clamps the target to the ends
                // of the list. It settles on the nearest item as soon as the finger lifts. For
                // example, with 5 items, selected 3 and a drag of two item heights upward, moved
                // is 2 and the target is clamped to 4.
                int target = Math.max(0, Math.min(items.size() - 1, selected + moved));
                offset = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) == 0) {
                    // a tap above or below the centre moves one item that way
                    float d = event.getY() - getHeight() / 2f;
                    if (Math.abs(d) > itemHeight() / 2) target = Math.max(0, Math.min(items.size() - 1, selected + (d > 0 ? 1 : -1)));
                }
                boolean changed = target != selected;
                selected = target;
                invalidate();
                if (changed && listener != null) listener.onItemSelected(selected);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
