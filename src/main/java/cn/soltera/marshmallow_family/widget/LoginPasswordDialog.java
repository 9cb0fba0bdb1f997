/*
 * A dialog built on AddRoomDialog for entering a login password. The constructor sets its title.
 * After the superclass has run, onCreate gives the content EditText a hint and masks what is
 * typed. The setter overrides only narrow the return type for chaining.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.widget.EditText;

import cn.soltera.marshmallow_family.R;

/**
 * Description
 * 输入登录密码的Dialog：AddRoomDialog的输入框，输入内容以密码显示
 */

public class LoginPasswordDialog extends AddRoomDialog {

    public LoginPasswordDialog(@NonNull Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId, listener);
        setTitleName(context.getString(R.string.w1_login_password_title));
    }

    @Override
    public LoginPasswordDialog setPositiveButton(String name) {
        super.setPositiveButton(name);
        return this;
    }

    @Override
    public LoginPasswordDialog setNegativeButton(String name) {
        super.setNegativeButton(name);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText contentTxt = findViewById(R.id.content);
        contentTxt.setHint(R.string.app_login_password_tv_hint);
        // The password variation takes effect only together with TYPE_CLASS_TEXT. Together they
        // give a text field whose characters are shown masked.
        contentTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public interface OnCloseListener extends AddRoomDialog.OnCloseListener {
    }
}
