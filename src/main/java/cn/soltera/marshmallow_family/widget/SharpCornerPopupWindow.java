/*
 * Shows a popup as a speech bubble pointing at an anchor view, placed above the anchor when less
 * than half the screen height lies below it and below the anchor otherwise. setView measures the
 * content and works out the screen position, the corner's vertical and horizontal style and its x
 * offset into shared fields. It then wraps the content in a BubbleRelativeLayout that is given
 * those values. show places the window and dims the activity, and onDismiss restores full opacity.
 * setView must run before show, since only setView assigns anchorView and windowPos.
 */
package cn.soltera.marshmallow_family.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.soltera.marshmallow_family.R;

import com.blankj.utilcode.util.ScreenUtils;

public class SharpCornerPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    /**
     * Extra gap between anchor and popup; at 0 it adds nothing to either vertical offset.
     */
    private static final int PADDING = 0;
    private int mWindowWidth;
    /**
     * Set to 2 when the bubble shows above the anchor and 3 when below, then handed to the bubble
     * layout.
     */
    private int VSharpCornerLocationStyle;//顶点的位置，在气泡上或者下
    /**
     * Set to 1 when the anchor's x is at least half the window width, else 0.
     */
    private int HSharpCornerLocationStyle;//顶点的位置，在气泡左或者右
    /**
     * Starts as the anchor's left x on screen and may be rewritten by getmXCoordinate before it
     * reaches the bubble layout.
     */
    private int mXCoordinate;//气泡顶点的x坐标位置
    private BubbleRelativeLayout mBubbleRelativeLayout;//气泡自定义的RelativeLayout
    /**
     * Screen x and y offsets for showAtLocation, filled by calculatePopWindowPos.
     */
    private int[] windowPos;
    private Activity activity;

    public SharpCornerPopupWindow(Activity activity, int mWindOwWidth, int mWindowHeight) {
        mWindowWidth = mWindOwWidth;
        this.activity = activity;
        initPop(mWindOwWidth, mWindowHeight);
    }

    private void initPop(int mWindOwWidth, int mWindowHeight) {
        this.setWidth(mWindOwWidth);
        this.setHeight(mWindowHeight);
        ColorDrawable dw = new ColorDrawable();
        // With an empty background plus outside-touchable and focusable, a touch outside dismisses
        // the window, which calls onDismiss below.
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setOnDismissListener(this);
        this.setAnimationStyle(R.style.pup_anim);
    }

    private View anchorView;

    public void setView(View vitem, View anchorview) {
        this.anchorView = anchorview;
        // Runs first because it fills the style fields and mXCoordinate that setOrientation reads
        // below.
        windowPos = calculatePopWindowPos(vitem, anchorview);
        mBubbleRelativeLayout = new BubbleRelativeLayout(activity);
        // The content is 20px shorter than the window and pushed down by a 20px top margin,
        // leaving a 20px strip at the top of the bubble layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth(), getHeight() - 20);
        params.topMargin = 20;
        vitem.setLayoutParams(params);
        mBubbleRelativeLayout.setOrientation(getHSharpCornerLocationStyle(), getVSharpCornerLocationStyle(),
                getmXCoordinate());
        mBubbleRelativeLayout.addView(vitem);
        this.setContentView(mBubbleRelativeLayout);
    }

    private int[] calculatePopWindowPos(final View contentView, final View anchorView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int anchorWidth = anchorView.getWidth();
        // 获取屏幕的高和宽
        final int screenHeight = ScreenUtils.getScreenHeight();
        final int screenWidth = ScreenUtils.getScreenWidth();
        mXCoordinate = anchorLoc[0];
        // measure(0, 0) passes an UNSPECIFIED spec of size 0 on both axes, so the content reports
        // its natural size.
        contentView.measure(0, 0);
        int contentHeight = contentView.getMeasuredHeight();
        // A width of 0 or less from the constructor is replaced by the measured content width.
        mWindowWidth = mWindowWidth > 0 ? mWindowWidth : contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < screenHeight / 2);//true:需要在顶部显示  false:在底部
        if (isNeedShowUp) {
            final boolean isLeft = !(anchorLoc[0] < mWindowWidth / 2);//true:气泡在左边 false:在右边
            setHSharpCornerLocationStyle(isLeft ? 1 : 0);
            setVSharpCornerLocationStyle(2);
            // 水平居中显示
            windowPos[0] = (screenWidth - mWindowWidth) / 2;
            // The window's bottom ends 20px above the anchor's top, based on the measured content
            // height.
            windowPos[1] = anchorLoc[1] - contentHeight - PADDING - 20;
        } else {
            final boolean isLeft = !(anchorLoc[0] < mWindowWidth / 2);//true:气泡在左边 false:在右边
            setHSharpCornerLocationStyle(isLeft ? 1 : 0);
            setVSharpCornerLocationStyle(3);
            // 水平居中显示
            windowPos[0] = (screenWidth - mWindowWidth) / 2;
            // The window's top sits directly under the anchor's bottom edge.
            windowPos[1] = anchorLoc[1] + anchorHeight + PADDING;
        }
        return windowPos;
    }

    /**
     * 设置X坐标
     */
    private int getmXCoordinate() {
        // Example: window 600, anchor at x 400 and 80 wide; 400 exceeds 300, so x becomes 600 -
        // 400 - 80 + 50 = 170. The field itself is overwritten with the result.
        if (mXCoordinate > mWindowWidth / 2) {
            mXCoordinate = mWindowWidth - mXCoordinate - anchorView.getWidth() + 50;
        }
        return mXCoordinate;
    }

    /**
     * 获取Sharp最后显示的地方
     */
    private int getVSharpCornerLocationStyle() {
        return VSharpCornerLocationStyle;
    }

    private void setVSharpCornerLocationStyle(int sharpCornerLocationStyle) {
        VSharpCornerLocationStyle = sharpCornerLocationStyle;
    }

    private int getHSharpCornerLocationStyle() {
        return HSharpCornerLocationStyle;
    }

    private void setHSharpCornerLocationStyle(int sharpCornerLocationStyle) {
        HSharpCornerLocationStyle = sharpCornerLocationStyle;
    }

    public void show() {
        // Gravity END with TOP measures x from the right edge and y from the top of the screen.
        showAtLocation(anchorView, Gravity.END | Gravity.TOP, windowPos[0],
                windowPos[1]);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity while the popup is showing.
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Restores full opacity however the popup was dismissed, since the window is its own
        // dismiss listener.
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
