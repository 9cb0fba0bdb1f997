/*
 * An AppCompatEditText that reports taps on its right-hand compound drawable to one OnClick
 * listener by calling toggle. The hit test runs in onTouchEvent on finger-up only. Every event is
 * then still passed to the normal EditText handling, so focus and cursor behaviour stay as they
 * are.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 添加按钮的文本处理
 */

public class DropdownEditText extends AppCompatEditText {

    /**
     * This stays null until setOnClickLisener is called, and until then icon taps do nothing.
     */
    private OnClick onClickLisener;

    public DropdownEditText(Context context) {
        super(context);
    }

    public DropdownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropdownEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {             // 判断是抬起事件
            // Index 2 of getCompoundDrawables is the right-hand drawable; without one, no hit test
            // is done.
            if (getCompoundDrawables()[2] != null) {                  // 有图则处理
                // 点击位置落在右侧图标范围内
                boolean touchable = event.getX() > (getWidth() - getCompoundDrawables()[2].getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                // The hit area runs from the width minus the icon's intrinsic width up to the
                // width minus the right padding; for example, width 300, icon 40 and padding 10
                // accept x between 260 and 290.
                if (touchable) {                        // 符合要求

                    if (onClickLisener != null) {
                        onClickLisener.toggle();
                    }
                }
            }
        }
        return super.onTouchEvent(event);                                                   // 其他则由原来的位置处理
    }

    /**
     * 设置点击监听
     */
    public void setOnClickLisener(OnClick onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    public interface OnClick {
        void toggle();
    }

}
