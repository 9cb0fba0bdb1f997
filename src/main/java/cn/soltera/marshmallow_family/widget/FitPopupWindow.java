package cn.soltera.marshmallow_family.widget;

import android.app.Activity;

/**
 * The curtain page's "more" popup: the app's SharpCornerPopupWindow, a bubble pointing at its
 * anchor that dims the page while it shows.
 */
public class FitPopupWindow extends SharpCornerPopupWindow {

    public FitPopupWindow(Activity activity, int mWindowWidth, int mWindowHeight) {
        super(activity, mWindowWidth, mWindowHeight);
    }
}
