/*
 * Builds a sectioned list row: either a header with a title string, or an item wrapping a
 * HelperBellData.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HelperGatewayAlarmBellBean extends SectionEntity<HelperBellData> {


    public HelperGatewayAlarmBellBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HelperGatewayAlarmBellBean(HelperBellData helperBellData) {
        super(helperBellData);
    }
}
