/*
 * A sectioned-list entry that is either a header row with a title or a content row wrapping one
 * SmartSceneExecuteBean.ActionListBean.SensorListBean.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class RecommendSectionEntry extends SectionEntity<SmartSceneExecuteBean.ActionListBean.SensorListBean> {
    public RecommendSectionEntry(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public RecommendSectionEntry(SmartSceneExecuteBean.ActionListBean.SensorListBean bean) {
        super(bean);
    }


}
