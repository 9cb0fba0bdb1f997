/*
 * Builds a sectioned list row: either a header with a title, or an item wrapping a
 * ShareListData.ShareListDataTwo.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HelperShareListData extends SectionEntity<ShareListData.ShareListDataTwo> {

    public HelperShareListData(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HelperShareListData(ShareListData.ShareListDataTwo shareListDataTwo) {
        super(shareListDataTwo);
    }
}
