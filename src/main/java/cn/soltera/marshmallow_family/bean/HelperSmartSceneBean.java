package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Builds a sectioned list row: either a header with a title, or an item wrapping a
 * SmartSceneBean.SmartListBean.
 */
public class HelperSmartSceneBean extends SectionEntity<SmartSceneBean.SmartListBean> {

    public HelperSmartSceneBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HelperSmartSceneBean(SmartSceneBean.SmartListBean smartListBean) {
        super(smartListBean);
    }
}
