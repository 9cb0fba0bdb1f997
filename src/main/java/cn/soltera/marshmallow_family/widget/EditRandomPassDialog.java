/*
 * A dialog built on AddRoomDialog for a numeric password. The constructor sets its title. After
 * the superclass has run, onCreate limits the content EditText to digits and at most six
 * characters and gives it a matching hint. The setter overrides only narrow the return type for
 * chaining.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import cn.soltera.marshmallow_family.R;

/**
 * Description
 * 输入6位随机密码的Dialog：AddRoomDialog的输入框，只能输入数字，最多6位
 */

public class EditRandomPassDialog extends AddRoomDialog {

    public EditRandomPassDialog(@NonNull Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId, listener);
        setTitleName(context.getString(R.string.Random_password));
    }

    @Override
    public EditRandomPassDialog setPositiveButton(String name) {
        super.setPositiveButton(name);
        return this;
    }

    @Override
    public EditRandomPassDialog setNegativeButton(String name) {
        super.setNegativeButton(name);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText contentTxt = findViewById(R.id.content);
        contentTxt.setHint(R.string.The_password_consists_of_6_digits);
        // Brings up a numeric keyboard, and the field takes digits only.
        contentTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces the field's whole filter array, so any filter put on content earlier
        // is dropped. Once six characters are in the field, further input is rejected.
        contentTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    public interface OnCloseListener extends AddRoomDialog.OnCloseListener {
    }
}
