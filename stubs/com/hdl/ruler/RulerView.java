// Stand-in for RulerView (com.hdl.ruler), written for this app: the app only lays it out, so it draws a plain time
// ruler of hour marks.
package com.hdl.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RulerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF999999);
        paint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 24f;
        for (int h = 0; h <= 24; h++) {
            float x = h * step;
            canvas.drawLine(x, 0, x, getHeight() / (h % 6 == 0 ? 2f : 4f), paint);
            if (h % 6 == 0) canvas.drawText(h + ":00", x + 2, getHeight() - 4, paint);
        }
    }
}
