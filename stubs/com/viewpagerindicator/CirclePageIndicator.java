// Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator), written for this app: the app only
// lays it out, so it is a plain empty view, as high as the library's row of dots (radius 3dp).
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = (int) (2 * 3 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(dots, heightMeasureSpec));
    }
}
