/*
 * Flat picker of scenes as actions. It reuses the condition body layout, showing each scene's name
 * and a check box tied to its choice flag.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSceneBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonActionSceneAdapter extends BaseQuickAdapter<SmartSceneBean.SmartListBean,BaseViewHolder> {
    public CommonActionSceneAdapter(@LayoutRes int layoutResId, @Nullable List<SmartSceneBean.SmartListBean> data) {
        // layoutResId is not used; the shared condition body layout is always passed.
        super(R.layout.item_common_scene_condition_body, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SmartSceneBean.SmartListBean item) {
        helper.setText(R.id.item_common_scene_condition_body_title,item.getSmartName());

        final CheckBox checkBox = helper.getView(R.id.item_common_scene_condition_body_checkbox);

        if(item.isChoice()){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverts the choice that was bound into the box. Rebinding this row makes the box
                // follow the new flag.
                if(checkBox.isChecked()){
                    item.setChoice(false);
                }else {
                    item.setChoice(true);
                }
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }
}
