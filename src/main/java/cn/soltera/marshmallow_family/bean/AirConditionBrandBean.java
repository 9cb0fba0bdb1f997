package cn.soltera.marshmallow_family.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * One air-conditioner brand of the IR code library in the indexed brand list. Hot brands are
 * marked top and grouped under their suspensionTag; the others are indexed by their initial.
 */
public class AirConditionBrandBean extends BaseIndexPinyinBean implements Serializable {

    private int brandId;
    private String cname;
    private String ename;
    private String initial;
    private String suspensionTag;
    private boolean top;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /**
     * The group title shown above the item: the hot-brand title when set, else its index letter.
     */
    public String getSuspensionTag() {
        return suspensionTag != null ? suspensionTag : getBaseIndexTag();
    }

    public void setSuspensionTag(String suspensionTag) {
        this.suspensionTag = suspensionTag;
    }

    @Override
    public String getTarget() {
        return initial != null && !initial.isEmpty() ? initial : ename;
    }
}
