/*
 * Shows scene logs as a sectioned list. Header rows show the header text of their entry, and body
 * rows show the content of the SceneData.SceneLogData held in the entry's t field.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SceneData;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;
import java.util.Map;

public class SceneLogAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {
    public List<SceneData.SceneLogData> data ;
    public Map<String,List<SceneData.SceneLogData>> listMap;

    public SceneLogAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data) {
        // Body rows use item_scene_log_two, and headers use item_scene_log_one.
        super(R.layout.item_scene_log_two, R.layout.item_scene_log_one, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        helper.setText(R.id.item_scene_log_one_date,item.header);
    }


    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        // Every non-header entry must hold a SceneData.SceneLogData, or this cast throws
        // ClassCastException.
        SceneData.SceneLogData scld= (SceneData.SceneLogData) item.t;
        helper.setText(R.id.item_scene_log_two_content,scld.getScenesLogContent());

    }

}
