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
 * Channels of a switch for a scene action. Any number of rows can be chosen, and each chosen row
 * turns its channel on (isOpen "0") or off (isOpen "1"), the mapping the callers save.
 */
public class DialogExecuteAdapter extends BaseQuickAdapter<DialogConditionBean, BaseViewHolder> {

    public DialogExecuteAdapter(@LayoutRes int layoutResId, @Nullable List<DialogConditionBean> data) {
        // layoutResId is ignored; every row inflates item_dialog_execute.
        super(R.layout.item_dialog_execute, data);
        // The callers restore a saved action through isOpen only, so those channels start chosen.
        if (data != null) {
            for (DialogConditionBean bean : data) {
                if (bean.getIsOpen() != null) {
                    bean.setChecked(true);
                }
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DialogConditionBean item) {
        helper.setText(R.id.item_dialog_execute_title, item.getTitle());
        helper.setChecked(R.id.item_dialog_execute_checkbox, item.isChecked());

        // A row not chosen shows no state; a chosen one shows on for "0" and off otherwise.
        RadioGroup group = helper.getView(R.id.item_dialog_execute_group);
        if (!item.isChecked()) {
            group.clearCheck();
        } else if ("0".equals(item.getIsOpen())) {
            group.check(R.id.item_dialog_execute_open);
        } else {
            group.check(R.id.item_dialog_execute_close);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a row without a state turns it on.
                item.setChecked(!item.isChecked());
                if (item.isChecked() && item.getIsOpen() == null) {
                    item.setIsOpen("0");
                }
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.item_dialog_execute_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(true);
                item.setIsOpen("0");
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.item_dialog_execute_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(true);
                item.setIsOpen("1");
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }
}
