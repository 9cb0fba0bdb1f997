/*
 * Lists the sub-scenes of a scene being saved, each row naming its first action and first event.
 * Taps on the delete button and on the row container go to the adapter's child click listener,
 * where the owner tells them apart by view id.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSceneBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SceneDetailSaveAdapter extends BaseQuickAdapter<SmartSceneBean.Sub,BaseViewHolder> {
    public SceneDetailSaveAdapter(@LayoutRes int layoutResId, @Nullable List<SmartSceneBean.Sub> data) {
        super(R.layout.item_scene_detail_save, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartSceneBean.Sub item) {
        // Only index 0 of each list is shown. An empty action list or event list throws
        // IndexOutOfBoundsException here.
        helper.setText(R.id.item_scene_detail_save_name,item.getActionList().get(0).getSmartActionName());
        helper.setText(R.id.item_scene_detail_save_please_choice,item.getEventList().get(0).getSmartEventName());
        helper.addOnClickListener(R.id.item_scene_detail_save_del);
        helper.addOnClickListener(R.id.item_scene_detail_save_ll);
    }
}
