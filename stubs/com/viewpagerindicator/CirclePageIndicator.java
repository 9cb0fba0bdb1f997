// Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator), written for this app: the app only
// lays it out, so it is a plain empty view.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
