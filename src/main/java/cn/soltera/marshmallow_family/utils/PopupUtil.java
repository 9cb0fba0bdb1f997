/*
 * Shows the popup_home layout in a SharpCornerPopupWindow anchored to a given view. The content
 * view is inflated once in the constructor, and the window is built on the first showPopup call,
 * so later calls reuse both objects.
 */
package cn.soltera.marshmallow_family.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.SharpCornerPopupWindow;

import com.blankj.utilcode.util.ConvertUtils;

public class PopupUtil implements View.OnClickListener {
    private View contentView;
    private SharpCornerPopupWindow mPopupWindow;
    // 上下文
    private Activity activity;

    public PopupUtil(Activity activity) {
        this.activity = activity;
        // Inflated with no parent so the popup window can host it; every showPopup call returns
        // this same instance.
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_home, null);
    }

    /**
     * 展示添加列表
     * @param showView 需要锚定的view
     */
    public View showPopup(View showView) {

        if (mPopupWindow == null) {
            // The popup is 96dp wide and 128dp high, converted to pixels, and it is built only
            // once.
            mPopupWindow = new SharpCornerPopupWindow(activity, ConvertUtils.dp2px(96), ConvertUtils.dp2px(128));
        }

        mPopupWindow.setView(contentView, showView);

        mPopupWindow.show();


        return contentView;
    }


    @Override
    public void onClick(View v) {

    }
}
