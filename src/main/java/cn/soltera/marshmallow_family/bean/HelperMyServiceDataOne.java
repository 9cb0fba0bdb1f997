/*
 * Wraps a HomeBean.HomeData, kept in a public field, as a multi-type adapter item.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HelperMyServiceDataOne implements MultiItemEntity {
    public HomeBean.HomeData homeData;

    public HelperMyServiceDataOne(HomeBean.HomeData homeData) {
        this.homeData = homeData;
    }

    /**
     * Every instance reports item type 1.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
