/*
 * A confirm dialog built from the constructor's content and listener plus an optional title and
 * button labels from chained setters. onCreate inflates the layout and initView copies those
 * values into its views. Both buttons report to the listener through onClick, but only cancel
 * closes the dialog itself.
 */
package cn.soltera.marshmallow_family.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;

/**
 * Description
 * 通用的确认Dialog：标题、提示内容、取消和确定两个按钮
 */

public class CommomDialog extends Dialog implements View.OnClickListener {
    /**
     * Message dialog with two buttons. The setters must run before the first show(), because
     * initView reads them only once, in onCreate.
     */
    private TextView contentTxt;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private String content;
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;

    public CommomDialog(@NonNull Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * A String argument picks this overload over Dialog's setTitle(CharSequence), so it only
     * stores text for the layout's title view and leaves the window title as it is.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Outside taps do not close it; the back key still cancels without telling the listener.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        // These lookups depend on setContentView having run first in onCreate; before that they
        // would return null.
        contentTxt = findViewById(R.id.content);
        titleTxt = findViewById(R.id.title);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);

        contentTxt.setText(content);
        // A null or empty name keeps the label the layout already has, and the same holds for the
        // title below.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Confirm leaves the dialog open; the listener dismisses it when its work is done.
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            case R.id.cancel:
                // The listener runs first and dismiss follows, so cancel closes the dialog even
                // when the listener does nothing.
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
        }
    }

    /**
     * confirm is true for the submit button and false for cancel; dialog is this instance, so the
     * listener can dismiss it.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
