/*
 * Lists a scene's trigger events using the fixed item_smart_scene_detail_event layout, whatever
 * layout id the constructor receives. Binding fills only the event-name text view from each event
 * bean, so other views in that layout keep their layout defaults.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSceneBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SmartSceneDetailEventAdapter extends BaseQuickAdapter<SmartSceneBean.SmartListBean.EventListBean, BaseViewHolder> {

    public SmartSceneDetailEventAdapter(@LayoutRes int layoutResId, @Nullable List<SmartSceneBean.SmartListBean.EventListBean> data) {
        super(R.layout.item_smart_scene_detail_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartSceneBean.SmartListBean.EventListBean item) {
        helper.setText(R.id.item_smart_scene_detail_event_name, item.getSmartEventName());
    }
}
