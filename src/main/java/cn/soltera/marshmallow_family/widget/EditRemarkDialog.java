/*
 * A dialog built on AddRoomDialog for entering a remark. The constructor sets a default title,
 * which setTitles can replace before the dialog is shown. onCreate then sets the content field's
 * hint. Each setter returns this so calls can be chained.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;

import cn.soltera.marshmallow_family.R;

/**
 * Description
 * 备注Dialog：AddRoomDialog的输入框，标题默认为“编辑备注”，可用setTitles改
 */

public class EditRemarkDialog extends AddRoomDialog {

    public EditRemarkDialog(@NonNull Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId, listener);
        setTitleName(context.getString(R.string.edit_remark));
    }

    @Override
    public EditRemarkDialog setPositiveButton(String name) {
        super.setPositiveButton(name);
        return this;
    }

    @Override
    public EditRemarkDialog setNegativeButton(String name) {
        super.setNegativeButton(name);
        return this;
    }

    /**
     * Like the other setters, read only in onCreate.
     */
    public EditRemarkDialog setTitles(String titles) {
        setTitleName(titles);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText contentTxt = findViewById(R.id.content);
        // Set after super.onCreate, so this hint replaces any the superclass put on the field.
        contentTxt.setHint(R.string.Please_enter_the_content);
    }

    public interface OnCloseListener extends AddRoomDialog.OnCloseListener {
    }
}
