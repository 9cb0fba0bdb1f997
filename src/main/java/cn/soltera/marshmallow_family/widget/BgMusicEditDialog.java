/*
 * Presents a modal dialog for editing one line of text, with a title and submit/cancel buttons,
 * built from dialog_bg_music_edit. Title and button captions are stored by chained setters and
 * applied a single time in initView during onCreate, so later setter calls do not change a dialog
 * that is already showing. Each button tap goes to onClick, which calls the OnCloseListener with a
 * confirm flag and the text; only cancel dismisses the window. showKeyboard focuses the field and
 * opens the soft keyboard once the views exist.
 */
package cn.soltera.marshmallow_family.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;

/**
 * Description
 * 自定义Dialog
 */

public class BgMusicEditDialog extends Dialog implements View.OnClickListener{
    /**
     * Used only by showKeyboard to obtain the InputMethodManager.
     */
    private Context mContext;
    private EditText contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView titleTxt;
    /**
     * Remains null unless the (context, themeResId, listener) constructor was used; there is no
     * setter.
     */
    private OnCloseListener listener;
    /**
     * Caption strings waiting for onCreate; an empty value keeps the layout's default text.
     */
    private String positiveName;
    private String negativeName;
    private String titleName;
    public BgMusicEditDialog(Context context){
        super(context);
        this.mContext = context;
    }
    /**
     * Uses the R.style.dialog theme.
     */
    public BgMusicEditDialog(@NonNull Context context, String btnDivide) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public BgMusicEditDialog(@NonNull Context context, int themeResId, String btnDivide) {
        super(context, themeResId);
        this.mContext = context;
    }

    public BgMusicEditDialog(@NonNull Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    protected BgMusicEditDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }
    public BgMusicEditDialog setPositiveButton(String name){
        this.positiveName = name;
        return this;
    }
    public BgMusicEditDialog setTitleName(String name) {
        this.titleName = name;
        return this;
    }
    public BgMusicEditDialog setNegativeButton(String name){
        this.negativeName = name;
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bg_music_edit);
        // Touches outside the dialog are ignored rather than closing it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView(){
        contentTxt = findViewById(R.id.content);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        titleTxt = findViewById(R.id.title);

        // Each caption is applied only when non-empty, so unset captions fall back to the layout.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(titleName)) {
            titleTxt.setText(titleName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                if (listener != null) {
                    // Submit keeps the dialog open and passes the current field text; closing is
                    // left to the listener.
                    listener.onClick(this, true, contentTxt.getText().toString());
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    // Cancel always reports false with an empty string, then dismisses whether or
                    // not a listener exists.
                    listener.onClick(this, false,"");
                }
                dismiss();
                break;
        }
    }

    /**
     * content carries the field's text for submit and is empty for cancel.
     */
    public interface OnCloseListener{
        void onClick(Dialog dialog, boolean confirm,String content);
    }

    public void showKeyboard() {
        // The field is bound only in onCreate; before the dialog is shown this check makes the
        // call a no-op.
        if (contentTxt != null) {
            //设置可获得焦点
            contentTxt.setFocusable(true);
            contentTxt.setFocusableInTouchMode(true);
            //请求获得焦点
            contentTxt.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(contentTxt, 0);
        }
    }
}
