/*
 * A dialog built on AddRoomDialog. The constructor sets its title from a string resource through
 * setTitleName, and onCreate puts a matching hint on the EditText with id content. The setter
 * overrides only narrow the return type, so chained calls keep EditDialog.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;

import cn.soltera.marshmallow_family.R;

/**
 * Description
 * 重命名Dialog：AddRoomDialog的输入框，换成重命名的标题和提示
 */

public class EditDialog extends AddRoomDialog {

    public EditDialog(@NonNull Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId, listener);
        setTitleName(context.getString(R.string.w1_edit_dialog_title));
    }

    @Override
    public EditDialog setPositiveButton(String name) {
        super.setPositiveButton(name);
        return this;
    }

    @Override
    public EditDialog setNegativeButton(String name) {
        super.setNegativeButton(name);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hint is applied only after super.onCreate returns, so it replaces whatever hint the
        // content field held then.
        super.onCreate(savedInstanceState);
        EditText contentTxt = findViewById(R.id.content);
        contentTxt.setHint(R.string.app_router_edit_tips_two);
    }

    /**
     * Told (dialog, confirm, the typed name); the name is "" for cancel.
     */
    public interface OnCloseListener extends AddRoomDialog.OnCloseListener {
    }
}
