/*
 * Behaves exactly like EditDialog, title and hint included. Its overrides only return
 * EditDialogOne so setter chains keep this type, and its listener interface adds nothing.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Description
 * 重命名Dialog（卫星路由器名称），与EditDialog相同
 */

public class EditDialogOne extends EditDialog {

    public EditDialogOne(@NonNull Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId, listener);
    }

    @Override
    public EditDialogOne setPositiveButton(String name) {
        super.setPositiveButton(name);
        return this;
    }

    @Override
    public EditDialogOne setNegativeButton(String name) {
        super.setNegativeButton(name);
        return this;
    }

    public interface OnCloseListener extends EditDialog.OnCloseListener {
    }
}
