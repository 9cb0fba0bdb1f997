/*
 * Builds a sectioned list row: either a header holding a title string, or an item wrapping a
 * HelperAddActionDataOne.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HelperAddActionData extends SectionEntity<HelperAddActionDataOne> {

    public HelperAddActionData(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HelperAddActionData(HelperAddActionDataOne helperAddActionDataOne) {
        super(helperAddActionDataOne);
    }
}
