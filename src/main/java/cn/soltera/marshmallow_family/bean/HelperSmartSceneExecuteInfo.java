/*
 * Builds a sectioned list row for scene execution details. One constructor makes a header from a
 * title string, the other a data row around a SmartSceneExecuteBean sensor entry.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HelperSmartSceneExecuteInfo extends SectionEntity<SmartSceneExecuteBean.ActionListBean.SensorListBean> {

    public HelperSmartSceneExecuteInfo(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HelperSmartSceneExecuteInfo(SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean) {
        super(sensorListBean);
    }
}
