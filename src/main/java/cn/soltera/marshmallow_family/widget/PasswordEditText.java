/*
 * Password field with a right-hand icon that switches the text between masked and plain. The icon
 * is shown only while the field holds text, and onTextChanged chooses the drawable according to
 * islookOrhint. onTouchEvent treats a press inside the icon's strip as a toggle and any other
 * press as a request for focus. The hint drawable is the icon while masked and the look drawable
 * while plain.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.soltera.marshmallow_family.R;

/**
 * @Description: 密码输入框
 **/
public class PasswordEditText extends AppCompatEditText implements TextWatcher {

    private Drawable mHintDrawable;
    private Drawable lookDrawable;
    /**
     * True while the text is shown in plain form. It selects which drawable the right-hand icon
     * uses.
     */
    private boolean islookOrhint = false;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right drawable, so an icon set in XML takes
        // precedence over the default.
        mHintDrawable = getCompoundDrawables()[2];
// 添加默认图标
        if (mHintDrawable == null) {
            mHintDrawable = getResources().getDrawable(R.mipmap.hint);
        }
        if (lookDrawable == null) {
            lookDrawable = getResources().getDrawable(R.mipmap.look);

        }

        // 设置坐标
        mHintDrawable.setBounds(0, 0, mHintDrawable.getIntrinsicWidth(), mHintDrawable.getIntrinsicHeight());
        // 设置坐标
        lookDrawable.setBounds(0, 0, lookDrawable.getIntrinsicWidth(), lookDrawable.getIntrinsicHeight());
        //默认设置隐藏图标
        setIconVisible(false, mHintDrawable);
        //设置监听
        addTextChangedListener(this);
    }

    /**
     * 设置右侧图标的显示与隐藏
     *
     * @param visible
     */
    protected void setIconVisible(boolean visible, Drawable rightIcon) {
        // Only the right slot changes. The left, top and bottom drawables are passed back as they
        // are.
        Drawable right = visible ? rightIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // With no right icon, which is the case while the field is empty, no toggle or focus
            // handling happens here.
            if (getCompoundDrawables()[2] != null) {
                // getTotalPaddingRight()图标左边缘至控件右边缘的距离
                // getPaddingRight()图标右边缘至控件右边缘的距离
                // getWidth()-getTotalPaddingRight()表示从最左边到图标左边缘的х坐标位置
                boolean tappedX = event.getX() > (getWidth() - getTotalPaddingRight())
                        && event.getX() < (getWidth() - getPaddingRight());
                // The press must land between the icon's left edge and the right padding. For
                // example, with width 400, total right padding 60 and padding 10, x must fall
                // strictly between 340 and 390.
                if (tappedX) {
                    if (islookOrhint) {
                        // Focusability is cleared on an icon tap so that the super call below does
                        // not take focus from it. A press elsewhere restores focusability.
                        setFocusable(false);
                        islookOrhint = false;
                        setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                        setIconVisible(true, mHintDrawable);

                    } else {
                        setFocusable(false);
                        islookOrhint = true;

                        setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                        setIconVisible(true, lookDrawable);


                    }
                    //切换后将EditText光标置于末尾
                    CharSequence charSequence = getText();
                    // Changing the transformation method can move the cursor, so the selection is
                    // put back at the end of the text.
                    setSelection(charSequence.length());

                } else {
                    setFocusable(true);
                    setFocusableInTouchMode(true);
                    requestFocus();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The icon is hidden whenever the text becomes empty and shown again as soon as it has any
        // length.
        if (islookOrhint) {
            setIconVisible(s.length() > 0 ? true : false, lookDrawable);
        } else {
            setIconVisible(s.length() > 0 ? true : false, mHintDrawable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
