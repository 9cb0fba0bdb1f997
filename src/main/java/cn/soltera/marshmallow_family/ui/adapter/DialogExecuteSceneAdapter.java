package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioGroup;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.DialogConditionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Scenes to enable or disable from a scene action. One row is chosen at a time, and each row
 * picks open or close: isOpen "0" is close, anything else (null included) is open, the way the
 * callers read it back.
 */
public class DialogExecuteSceneAdapter extends BaseQuickAdapter<DialogConditionBean, BaseViewHolder> {

    public DialogExecuteSceneAdapter(@LayoutRes int layoutResId, @Nullable List<DialogConditionBean> data) {
        // layoutResId is ignored; every row inflates item_dialog_execute.
        super(R.layout.item_dialog_execute, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DialogConditionBean item) {
        helper.setText(R.id.item_dialog_execute_title, item.getTitle());
        helper.setChecked(R.id.item_dialog_execute_checkbox, item.isChecked());

        RadioGroup group = helper.getView(R.id.item_dialog_execute_group);
        if ("0".equals(item.getIsOpen())) {
            group.check(R.id.item_dialog_execute_close);
        } else {
            group.check(R.id.item_dialog_execute_open);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(item, item.getIsOpen());
            }
        });
        helper.getView(R.id.item_dialog_execute_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(item, "1");
            }
        });
        helper.getView(R.id.item_dialog_execute_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(item, "0");
            }
        });
    }

    /**
     * Checks the given row with the given state and unchecks every other row.
     */
    private void choose(DialogConditionBean item, String isOpen) {
        for (DialogConditionBean bean : getData()) {
            bean.setChecked(bean == item);
        }
        item.setIsOpen(isOpen);
        notifyDataSetChanged();
    }
}
