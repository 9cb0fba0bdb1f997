/*
 * Builds a sectioned list row: either a header with a title string, or an item wrapping an
 * AllServiceTypeBean.ListBean.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HelperAddEquipmentBean extends SectionEntity<AllServiceTypeBean.ListBean> {

    public HelperAddEquipmentBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HelperAddEquipmentBean(AllServiceTypeBean.ListBean listBean) {
        super(listBean);
    }
}
