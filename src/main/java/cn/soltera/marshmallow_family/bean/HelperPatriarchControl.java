/*
 * Models one terminal row in an expandable multi-type list. Public fields hold the terminal's
 * identity, its online state, its control settings and a time window. Through
 * AbstractExpandableItem the row can hold PatriarchControlBean children.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HelperPatriarchControl extends AbstractExpandableItem<PatriarchControlBean> implements MultiItemEntity {
    public String ip;//关键字:终端IP
    public String brand;//关键字:终端品牌
    public String name;//关键字:终端名称
    public String online;//关键字:在线状态
    public int use_control_sw;
    public String use_control;
    public String mac;
    public String brand_logo;
    public String id;//关键字:id
    public String startTime;//开始时间
    public String endTime;//结束时间

    public String downSpeed;
    public String upSpeed;

    /**
     * The parameter order differs from the field order, with brand and brand_logo first, so
     * positional calls must follow this signature. downSpeed and upSpeed are not set here and stay
     * null until assigned directly.
     */
    public HelperPatriarchControl(String brand, String brand_logo, String ip, String name, String online,
                                  int use_control_sw, String use_control, String mac,
                                  String id, String startTime, String endTime) {
        this.ip = ip;
        this.name = name;
        this.online = online;
        this.use_control_sw = use_control_sw;
        this.use_control = use_control;
        this.mac = mac;
        this.brand_logo = brand_logo;
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.brand = brand;
    }

    /**
     * Level 0 places every instance at the top of the expandable tree.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Every instance reports item type 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
