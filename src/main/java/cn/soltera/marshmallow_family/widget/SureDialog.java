/*
 * A one-button prompt built on CommomDialog. The constructor passes its arguments up unchanged,
 * and the setter overrides only narrow the return type for chaining. onCreate hides the view with
 * id cancel after the superclass has set up the dialog.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import cn.soltera.marshmallow_family.R;

/**
 * Description
 * 只有一个确定按钮的提示Dialog：CommomDialog去掉取消按钮
 */

public class SureDialog extends CommomDialog {

    public SureDialog(@NonNull Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId, content, listener);
    }

    @Override
    public SureDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public SureDialog setPositiveButton(String name) {
        super.setPositiveButton(name);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first, so hiding cancel below overrides whatever visibility the superclass gave it.
        super.onCreate(savedInstanceState);
        // The confirm button takes the whole row.
        findViewById(R.id.cancel).setVisibility(View.GONE);
    }
}
