/*
 * Wraps a SmartSceneExecuteBean sensor entry as a sectioned list row. One constructor builds a
 * header row from a title, the other a data row around the entry.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HelpSmartSceneExecuteBean extends SectionEntity<SmartSceneExecuteBean.ActionListBean.SensorListBean> {

    public HelpSmartSceneExecuteBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HelpSmartSceneExecuteBean(SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean) {
        super(sensorListBean);
    }
}
