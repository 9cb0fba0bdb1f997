/*
 * Wraps a SmartSceneConditionBean sensor entry as a sectioned list row. One constructor builds a
 * header row from a title, the other a data row around the entry.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HelpSmartSceneConditionBean extends SectionEntity<SmartSceneConditionBean.EventListBean.SensorListBean> {

    public HelpSmartSceneConditionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HelpSmartSceneConditionBean(SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean) {
        super(sensorListBean);
    }
}
