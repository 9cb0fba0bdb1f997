/*
 * Builds a sectioned list row for the adapter library: either a header carrying a title string, or
 * an item wrapping an AcceptShareDataOne.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HelperAcceptShare extends SectionEntity<AcceptShareData.AcceptShareDataOne> {

    public HelperAcceptShare(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HelperAcceptShare(AcceptShareData.AcceptShareDataOne acceptShareDataOne) {
        super(acceptShareDataOne);
    }
}
