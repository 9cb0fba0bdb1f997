/*
 * Behaves exactly like EditDialog. Its overrides only return EditSwitchNameDialog so setter chains
 * keep this type, and its listener interface adds nothing.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Description
 * 开关按键重命名Dialog，与EditDialog相同
 */

public class EditSwitchNameDialog extends EditDialog {

    public EditSwitchNameDialog(@NonNull Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId, listener);
    }

    @Override
    public EditSwitchNameDialog setPositiveButton(String name) {
        super.setPositiveButton(name);
        return this;
    }

    @Override
    public EditSwitchNameDialog setNegativeButton(String name) {
        super.setNegativeButton(name);
        return this;
    }

    public interface OnCloseListener extends EditDialog.OnCloseListener {
    }
}
